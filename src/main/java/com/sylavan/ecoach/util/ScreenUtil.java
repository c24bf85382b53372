/*
 * Holds the screen width in a public static field that any code may set and read.
 */
package com.sylavan.ecoach.util;

public class ScreenUtil {
    public static int screenWidth;
}
