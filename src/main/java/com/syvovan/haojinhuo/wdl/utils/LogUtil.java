package com.syvovan.haojinhuo.wdl.utils;

import android.util.Log;

/** Debug log of the app, under one tag. */
public class LogUtil {
    private static final String TAG = "haojinhuo";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void deBug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
