// 代替信鸽推送 SDK 的服务端消息管理类 com.tencent.android.tpush.service.c.a，只有同包 g.java 调用的两个上报方法：
// 没有推送服务，上报无处可发，只记一条日志。
package com.tencent.android.tpush.service.c;

import android.content.Context;

public class a {

    static void access$6700(a manager, Context context, Object message) {
        com.tencent.android.tpush.a.a.h("SrvMessageManager", "no push service, report type 1 dropped");
    }

    static void access$6900(a manager, Context context, long time) {
        com.tencent.android.tpush.a.a.h("SrvMessageManager", "no push service, report type 2 dropped");
    }
}
