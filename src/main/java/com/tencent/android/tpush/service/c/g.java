/*
 * Runnable that acts on a report type fixed at construction, calling a static method of a with the
 * stored a instance and context, so the work runs wherever the Runnable is posted.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

class g implements Runnable {
    final a c;
    Context b;
    int reportType;

    public g(a manager, Context context, int reportType) {
        this.c = manager;
        this.b = context;
        this.reportType = reportType;
    }

    @Override
    public void run() {
        // Type 1 passes null and type 2 passes -1L; any other value only logs "unknown report
        // type".
        switch (reportType) {
            case 1:
                a.access$6700(c, b, null);
                return;
            case 2:
                a.access$6900(c, b, -1L);
                return;
            default:
                com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
                return;
        }
    }
}
