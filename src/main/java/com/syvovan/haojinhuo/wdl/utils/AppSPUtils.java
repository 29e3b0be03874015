/*
 * Reads, writes and clears string values in Android SharedPreferences files, through the
 * application context held in Global.mContext. Most helpers work on one shared file named
 * "SP_APP"; getSharedPreferences opens any named file the same way. Global.mContext must be set
 * before any call, or the lookup throws.
 */
package com.syvovan.haojinhuo.wdl.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.syvovan.haojinhuo.wdl.base.Global;

public class AppSPUtils {
    /**
     * On API 10 and lower this is MODE_PRIVATE, and above that MODE_MULTI_PROCESS. Since
     * MODE_PRIVATE is 0, OR-ing it in at the call below leaves the flag unchanged.
     */
    private static final int MODE_SPEC = Build.VERSION.SDK_INT <= 10 ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS;

    public static SharedPreferences getSharedPreferences(String spName) {
        return Global.mContext.getSharedPreferences(spName, Context.MODE_PRIVATE | MODE_SPEC);
    }

    public static SharedPreferences getAppSharedPreferences() {
        return getSharedPreferences("SP_APP");
    }

    public static String getValueFromPrefrences(String key,
                                                String defValue) {
        return getValueFromPrefrences(getAppSharedPreferences(), key, defValue);
    }

    public static String getValueFromPrefrences(SharedPreferences sp,
                                                String key, String defValue) {
        if (sp == null) {
            return defValue;
        }
        return sp.getString(key, defValue);
    }

    public static void setValueToPrefrences(String key, String value) {
        try {
            SharedPreferences sp = getAppSharedPreferences();

            if (sp != null) {
                // commit writes to disk before it returns, and its boolean result is ignored. Any
                // exception is printed and swallowed, so a failed write is not reported to the
                // caller.
                sp.edit().putString(key, value).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clean() {
        SharedPreferences appSp;
        try {
            getAppSharedPreferences();
            appSp = getAppSharedPreferences();
            if (appSp != null) {
                // Removes every key in "SP_APP", not just the ones this class wrote.
                appSp.edit().clear().commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
