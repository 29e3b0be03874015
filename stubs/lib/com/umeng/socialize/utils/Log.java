// Part of the plain stand-in for the Umeng sign-in/share service (com.umeng.socialize, not served):
// its debug log, written to the Android log.
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
