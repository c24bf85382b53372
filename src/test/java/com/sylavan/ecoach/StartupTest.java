/*
 * Drives SplashActivity through each way a start can go, against the server that ServerTestBase
 * keeps: a plain start, the first-use guide pages, a saved auto-login, update offers, refused
 * logins, late replies and no server, plus an analytics check on LoginActivity. Each test first
 * calls launch, which writes the preferences the splash reads and then builds and sets up the
 * activity. Replies are shaped beforehand through server.state and server.route. Several tests
 * launch more than once in one method, so launch writes every key it relies on each time instead
 * of leaning on what a previous launch left.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sylavan.ecoach.ui.MainActivity;
import com.sylavan.ecoach.ui.SplashActivity;
import com.sylavan.ecoach.ui.login.Coach;
import com.sylavan.ecoach.ui.login.LoginActivity;
import com.sylavan.ecoach.util.AppUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

public class StartupTest extends ServerTestBase {
    /**
     * Sets the start preferences and returns the controller after setup, so the splash has already
     * run its start callbacks. With first=true the "first" key is removed; otherwise it is stored
     * as false. lastversion is set to the running version code. The login fields hold a fixed
     * phone number with the given password, so launch(false, true, "123456") means an auto-login
     * with that password.
     */
    private static ActivityController<SplashActivity> launch(boolean first, boolean autologin, String pwd) {
        Context c = RuntimeEnvironment.getApplication();
        if (first) PrefUtil.remove(c, "first"); else PrefUtil.putBoolean(c, "first", false);
        PrefUtil.putInt(c, "lastversion", AppUtil.getVersionCode(c));
        PrefUtil.put(c, "autologin", autologin);
        PrefUtil.put(c, "lastLogin", "13800000001");
        PrefUtil.put(c, "lastLoginpwd", pwd);
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    // Job: start with no saved login shows the splash picture, checks the version, then opens login
    @Test
    public void startOpensLogin() {
        // Start of the 5000 ms bound checked at the end, which must cover the 1500 ms passed below
        // plus the rest of the wait until login opens.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch(false, false, "").get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_image).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_viewpager).getVisibility());
        // After 1500 ms nothing has started yet, so the splash image stays up longer than that
        // before login.
        pass(1500);
        assertNull(nextStarted());
        assertTrue(follow() instanceof LoginActivity);
        assertTrue(SystemClock.uptimeMillis() - start < 5000);
        assertTrue(splash.isFinishing());
    }

    // Job: first use shows three guide pages whose dots follow the page; the last page leads on
    @Test
    public void firstUseGuidePagesLeadToLogin() {
        SplashActivity splash = launch(true, false, "").get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.splash_viewpager);
        // Dot ids in page order, so dots[i] belongs to page i.
        int[] dots = {R.id.dot_0, R.id.dot_1, R.id.dot_2};
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_image).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // Even after six seconds nothing starts, so on first use only paging through the guide
        // leads on, not a timer.
        pass(6000);
        assertNull(nextStarted());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            // Exactly one dot is selected, the one matching the page; on page 1 only dot_1 is.
            for (int i = 0; i < 3; i++) assertEquals(i == page, splash.findViewById(dots[i]).isSelected());
            // The last page is not swiped and nothing starts before it is reached.
            if (page < 2) {
                assertNull(nextStarted());
                swipeLeft(pager);
                // Draws the whole window into a 480x800 bitmap, so the view tree is laid out and
                // drawn before the next page's checks run.
                pager.getRootView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
            }
        }
        assertTrue(follow() instanceof LoginActivity);
    }

    // Job: a saved login logs in at start and opens the main screen with the coach's data
    @Test
    public void autoLoginOpensMain() throws Exception {
        launch(false, true, "123456");
        MainActivity main = follow();
        Coach coach = MainApp.getInstance().getCoach();
        assertEquals(1, coach.getId());
        assertEquals("王建国", coach.getName());
        // Counts the server's orders whose coachId is 1; three such orders mean the history field
        // must read "3".
        JSONArray orders = server.state.getJSONArray("orders");
        int mine = 0;
        for (int i = 0; i < orders.length(); i++) if (orders.getJSONObject(i).optLong("coachId") == 1) mine++;
        String expected = String.valueOf(mine);
        TextView history = (TextView) main.findViewById(R.id.main_tv_history_order);
        // Waits rather than checking once, because the field is filled in when a reply arrives
        // after the screen opens.
        waitUntil(() -> expected.equals(history.getText().toString()));
    }

    // Job: a newer version offers the update; "update now" downloads it and hands it to the installer
    @Test
    public void updateNowDownloadsAndInstalls() throws Exception {
        // Puts the server version one above the running version code, so the check reports an
        // update.
        server.state.getJSONObject("appVersion").put("version", AppUtil.getVersionCode(RuntimeEnvironment.getApplication()) + 1);
        SplashActivity splash = launch(false, false, "").get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.str_checkupdate_update_avaliable), shadowOf(alert).getMessage().toString());
        // While the offer is open, six seconds pass with nothing started: the dialog holds the
        // splash.
        pass(6000);
        assertNull(nextStarted());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One-element array so the lambda can keep the intent it saw; a lambda cannot assign a
        // local variable.
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file must begin with "PK", the zip header that every APK carries.
        assertEquals("PK", new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), 0, 2, "UTF-8"));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog reached 100 and is closed by the time the installer intent has gone
        // out.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertTrue(splash.isFinishing());
    }

    // Rules: "later" goes on to login, or leaves the app when the update is required
    @Test
    public void updateLaterGoesOnUnlessRequired() throws Exception {
        // put returns the same appVersion object, so version can still be changed before the
        // second launch.
        JSONObject version = server.state.getJSONObject("appVersion").put("version", AppUtil.getVersionCode(RuntimeEnvironment.getApplication()) + 1);
        launch(false, false, "");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is "later"; here the update is optional, so login follows.
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(follow() instanceof LoginActivity);
        // req 1 marks the update as required for the second launch.
        version.put("req", 1);
        SplashActivity splash = launch(false, false, "").get();
        // Waits for a new dialog: the first one stays the latest until the second launch shows its
        // own.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After "later" on a required update the splash finishes and nothing starts, even after
        // six seconds.
        pass(6000);
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    // Rules: a refused or missing saved password, no server at the version check, or a version reply after the
    // longest wait, each leads to login once
    @Test
    public void refusedLoginOrNoServerLeadsToLogin() throws Exception {
        // A password other than the 123456 that was accepted above is refused, and login opens
        // with no coach kept.
        launch(false, true, "654321");
        assertTrue(follow() instanceof LoginActivity);
        assertNull(MainApp.getInstance().getCoach());
        launch(false, true, "");
        assertTrue(follow() instanceof LoginActivity);

        // The version route blocks on this latch, so its reply is held back until countDown.
        CountDownLatch late = new CountDownLatch(1);
        server.route("/queryVersion", r -> {
            late.await();
            return server.state.getJSONObject("appVersion");
        });
        launch(false, false, "");
        // Five seconds without a version reply are enough for login to open.
        pass(5000);
        assertTrue(follow() instanceof LoginActivity);
        // Releasing the late reply afterwards starts nothing, so login opens only once.
        late.countDown();
        pass(1000);
        assertNull(nextStarted());

        // With the server stopped, login must open within two seconds, and nothing else starts in
        // the six seconds after that.
        server.stop();
        long start = SystemClock.uptimeMillis();
        launch(false, false, "");
        assertTrue(follow() instanceof LoginActivity);
        assertTrue(SystemClock.uptimeMillis() - start < 2000);
        pass(6000);
        assertNull(nextStarted());
    }

    // Job: a screen visit makes an analytics session with an id (the library needs the manifest's app key)
    @Test
    public void screenVisitMakesAnalyticsSession() {
        // Debug mode makes the analytics library write its session lines to the log, where the
        // check below finds them.
        MobclickAgent.setDebugMode(true);
        // Pausing after setup ends the screen visit.
        Robolectric.buildActivity(LoginActivity.class).setup().pause();
        // Matches "Start new session: " or "Extend current session: " followed by one token with
        // no spaces that is not the word null.
        waitUntil(() -> ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg != null && l.msg.matches("(Start new|Extend current) session: (?!null$)\\S+")));
    }
}
