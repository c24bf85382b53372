/*
 * Reads this app's own version code and version name from the package manager.
 */
package com.sylavan.ecoach.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {
    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 fetch only the basic package info, which already holds both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is expected to succeed, so a failure is rethrown
            // unchecked rather than returned as null.
            throw new RuntimeException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }
}
