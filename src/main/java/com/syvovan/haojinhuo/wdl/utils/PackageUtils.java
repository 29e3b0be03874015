/*
 * Both getters read the PackageInfo for the app's own package, fetched with no extra flags.
 * getVersionCode returns the integer code as a string.
 */
package com.syvovan.haojinhuo.wdl.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's own version, from its package info. */
public class PackageUtils {

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getVersionCode(Context context) {
        // For example, versionCode 27 becomes "27".
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 return only the basic fields, which include the version name and code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }
}
