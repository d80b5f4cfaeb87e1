// 代替信鸽推送 SDK 的日志类 com.tencent.android.tpush.a.a：h(tag, msg) 写一条日志。
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {

    public static void h(String tag, String msg) {
        Log.i(tag, msg);
    }
}
