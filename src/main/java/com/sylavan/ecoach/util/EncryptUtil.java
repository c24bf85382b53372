/*
 * Base64-encodes a string's UTF-8 bytes on one line with no wrapping; decoding gives the input
 * back.
 */
package com.sylavan.ecoach.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class EncryptUtil {
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
