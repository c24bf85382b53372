/*
 * Renders text as a QR code straight into an ImageView. The code is square and sized from the
 * view's layout width. ZXing encodes it as UTF-8, and the result is copied pixel by pixel into a
 * bitmap.
 */
package com.sylavan.ecoach.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class QrCodeUtil {
    private final ImageView imageView;

    public QrCodeUtil(ImageView imageView, Context context) {
        this.imageView = imageView;
    }

    public void createQrCode(String content, int type) {
        // This reads the width from the layout params, not the measured width, so the view needs a
        // fixed pixel width; MATCH_PARENT and WRAP_CONTENT are negative constants.
        int size = imageView.getLayoutParams().width;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are row-major, so module (x, y) lands at y * size + x; for example,
                    // (3, 2) in a 100-pixel code is index 203.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // If encoding fails, the view keeps its previous image.
            e.printStackTrace();
        }
    }
}
