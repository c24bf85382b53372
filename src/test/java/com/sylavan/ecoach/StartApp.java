/*
 * Runs the app from its splash screen for as long as it keeps moving. Every Activity it starts is
 * opened and restarts the 8 s wait, and guide pagers are swiped once a second. The last screen
 * reached is drawn with native graphics into a PNG, and its class and visible texts are printed.
 */
package com.sylavan.ecoach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.sylavan.ecoach.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: the server stand-in, then SplashActivity; prints the screen it reaches and saves it as target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestBase {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // waited resets to 0 after each new screen, so the loop ends 8 s after the last start;
        // swipes run when waited is 0, 1000, 2000 and so on.
        for (int waited = 0; waited < 8000; waited += 20) {
            pass(20);
            if (waited % 1000 == 0) swipe(screen.getWindow().getDecorView());
            Intent next = nextStarted();
            if (next != null) {
                screen = open(next);
                waited = 0;
            }
        }
        View v = screen.getWindow().getDecorView();
        // A bitmap the size of the decor view, drawn into and written as PNG at quality 100.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new java.io.File("target").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("SCREEN: " + screen.getClass().getName());
        System.out.println(visibleTexts(v));
        System.out.println("saved target/screen.png");
    }

    /** Swipes a pager on to its next page, as a user reading the guide pages would. */
    private static void swipe(View v) {
        // Searches the view tree depth first and swipes every pager that has an adapter, so pages
        // with no pager are left alone.
        if (v instanceof ViewPager) {
            ViewPager p = (ViewPager) v;
            if (p.getAdapter() != null) swipeLeft(p);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) swipe(((ViewGroup) v).getChildAt(i));
        }
    }
}
