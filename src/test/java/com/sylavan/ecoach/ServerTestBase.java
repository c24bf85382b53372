/*
 * Base for the app's Robolectric tests. Before each test it starts StubServer on port 18080; after
 * it, it cancels the app's pending Volley requests and stops the server. Tests advance the paused
 * main looper in 20 ms steps while sleeping in real time, so the server and network threads can
 * answer. waitUntil, follow and open build on that to walk through screens in the order the app
 * starts them, and login fills the login screen and returns the main screen.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.MainActivity;
import com.sylavan.ecoach.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the server stand-in for each test and lets time pass on the main thread as a user waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /**
     * Created fresh for each test by startServer and stopped by stopServer; subclasses use it to
     * add routes and to read state.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Retries while the port is still bound, every 200 ms, and gives up after about 600 tries,
        // near two minutes.
        for (int tries = 0; server == null; tries++) {
            try {
                server = StubServer.start(18080);
            } catch (java.net.BindException e) {
                if (tries > 600) throw e;
                Thread.sleep(200);
            }
        }
    }

    @After
    public void stopServer() throws Exception {
        // Finds every RequestQueue field of ApiClient by reflection and cancels all its requests,
        // so late replies from one test do not run in the next; get(null) reads the fields as
        // static ones.
        for (java.lang.reflect.Field f : ApiClient.class.getDeclaredFields()) {
            if (f.getType() == RequestQueue.class) {
                f.setAccessible(true);
                if (f.get(null) != null) ((RequestQueue) f.get(null)).cancelAll(r -> true);
            }
        }
        server.stop();
    }

    /** Lets the clock run in 20 ms steps, as a user waiting, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // Deadline in wall-clock time. Each round runs what is due on the main looper in the next
        // 20 ms, then sleeps 20 ms so background replies can be posted for the following round.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the given time pass. */
    public static void pass(long millis) {
        // Each 20 ms step runs what the looper has due, with a 5 ms real sleep between steps; 200
        // ms is 10 steps.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next Activity started by the app, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an Activity and brings it up as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() {
        Intent[] next = new Intent[1];
        // The array cell lets the lambda keep the intent it found, because each nextStarted call
        // takes that intent off the queue.
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return (T) open(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // Loads the Activity class named by the intent's explicit component and runs it
            // through setup, from create to resume, with that intent.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> ctl = Robolectric.buildActivity(c, intent);
            return ctl.setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in on the login screen as a user would and returns the main screen it opens. */
    public static MainActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        return follow();
    }

    /** Coach 1 of the server's data. */
    public static MainActivity login() {
        return login("13800000001", "123456");
    }

    /** A finger dragged from right to left across the view. */
    public static void swipeLeft(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down at 90% of the width, ten moves each 8% further left and 10 ms apart, ending at 10%,
        // up at 10% after 120 ms, then 600 ms for the pager to settle.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, v.getWidth() * (0.9f - i * 0.08f), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, v.getWidth() * 0.1f, y, 0));
        pass(600);
    }

    /** The texts a user sees on the screen. */
    public static String visibleTexts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Hidden or gone views and everything under them are skipped; each non-empty TextView,
        // EditText included, adds its text and a newline, in depth-first child order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
