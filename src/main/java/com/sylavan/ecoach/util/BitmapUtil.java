/*
 * Bitmap helpers: one writes a bitmap to a file in a chosen format and quality, and one crops a
 * bitmap to a centred square.
 */
package com.sylavan.ecoach.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    public static File saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality,
            Context context) {
        File file = new File(path);
        try {
            // A write error is only printed, and the File is returned either way, so the result
            // does not show whether anything was written.
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static Bitmap createThumbnail(Bitmap src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap thumbnail = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Negative offsets shift the source so its middle lands in the square. For example,
        // 400x300 gives size 300 and an x offset of (300-400)/2 = -50, trimming 50 pixels from
        // each side.
        new Canvas(thumbnail).drawBitmap(src, (size - src.getWidth()) / 2, (size - src.getHeight()) / 2, null);
        return thumbnail;
    }
}
