/*
 * Locates the app's image folder, ecoach/images under external storage, and checks whether that
 * storage is mounted.
 */
package com.sylavan.ecoach.util;

import android.os.Environment;

import java.io.File;

public class ImageDirUtil {
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getImageDir() {
        // This only builds the path; nothing here creates the folder.
        return new File(Environment.getExternalStorageDirectory(), "ecoach/images");
    }

    public static String getDirPath() {
        return getImageDir().getAbsolutePath();
    }
}
