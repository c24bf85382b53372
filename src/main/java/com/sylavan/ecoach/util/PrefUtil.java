/*
 * Stores and reads simple values in the app's private preferences file named ecoach. The put and
 * save overloads forward to the typed putters, and getBooleanOrDefault forwards to getBoolean, so
 * every write goes through putString, putBoolean or putInt.
 */
package com.sylavan.ecoach.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences("ecoach", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously and returns once the change is stored, so any later read
        // sees the value.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void put(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void save(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static String getString(Context context, String key) {
        // A missing key gives null here, false from getBoolean without a default, and 0 from
        // getInt.
        return getPrefs(context).getString(key, null);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static void remove(Context context, String key) {
        // Removing a key that is not present changes nothing.
        getPrefs(context).edit().remove(key).commit();
    }
}
