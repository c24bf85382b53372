/*
 * Exercises MainActivity after login: order counts and bar widths, the listening toggle, menu
 * navigation, the complete-profile prompt, logging out and leaving with back, and push handling.
 * Tests read coach records from the stub server's state to see what the app sent. They swap routes
 * with server.route to force failure replies. Started screens are taken from recorded intents and
 * opened explicitly, which is why logout opens settings itself before tapping its button.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavan.ecoach.ui.MainActivity;
import com.sylavan.ecoach.ui.appointment.CalendarActivity;
import com.sylavan.ecoach.ui.login.CompleteActivity;
import com.sylavan.ecoach.ui.login.LoginActivity;
import com.sylavan.ecoach.ui.msg.MessageActivity;
import com.sylavan.ecoach.ui.order.BindCoachActivity;
import com.sylavan.ecoach.ui.order.OrderListActivity;
import com.sylavan.ecoach.ui.order.RealtimeSnapupActivity;
import com.sylavan.ecoach.ui.order.UnBindCoachActivity;
import com.sylavan.ecoach.ui.pcenter.SettingActivity;
import com.sylavan.ecoach.ui.pcenter.UserGuideActivity;
import com.sylavan.ecoach.ui.pcenter.ViewProfileActivity;
import com.sylavan.ecoach.ui.recruit.RecruitActivity;
import com.sylavan.ecoach.ui.recruit.StudentInfoActivity;
import com.sylavan.ecoach.ui.share.ShareActivity;
import com.sylavan.ecoach.util.DensityUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class MainScreenTest extends ServerTestBase {
    /**
     * optJSONArray yields null rather than throwing when coaches is absent; the lookup also runs
     * inside repeated waitUntil conditions.
     */
    private JSONObject coach(int id) {
        return StubServer.find(server.state.optJSONArray("coaches"), "id", id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Goes from the main menu through settings to logout and returns the LoginActivity that
     * follows.
     */
    private static LoginActivity logout(MainActivity main) {
        main.findViewById(R.id.main_menu_setting).performClick();
        SettingActivity setting = open(nextStarted());
        setting.findViewById(R.id.setting_btn_logout).performClick();
        return follow();
    }

    // job 1: counts, bars, listen switch
    @Test
    public void mainScreenShowsCountsAndSwitchesListening() {
        MainActivity main = login();
        // The test waits on the system count because counts arrive from the server; the other
        // three are asserted once it is shown.
        waitUntil(() -> text(main, R.id.main_tv_system_order).equals("8"));
        assertEquals("3", text(main, R.id.main_tv_week_order));
        assertEquals("3", text(main, R.id.main_tv_history_order));
        assertEquals("3", text(main, R.id.main_tv_order_count));
        // Bar widths scale against half the screen width, with the system count of 8 filling it.
        // History's 3 gives 3*half/8 with integer rounding down; for a half of 540 that is 1620/8
        // = 202.
        int half = DensityUtil.screenWidth / 2;
        assertTrue(half > 0);
        assertEquals(3 * half / 8, main.findViewById(R.id.main_bar_history).getLayoutParams().width);
        assertEquals(half, main.findViewById(R.id.main_bar_system).getLayoutParams().width);
        View listen = main.findViewById(R.id.main_ll_listen);
        // Each click flips listenStatus on the server and the label; listening adds an animation
        // to the icon, and stopping removes it. The third click meets a route replying with code
        // 1, so only the failure toast is expected.
        listen.performClick();
        waitUntil(() -> coach(1).optInt("listenStatus") == 1);
        waitUntil(() -> text(main, R.id.main_tv_listen).equals(main.getString(R.string.str_main_menu_listening_snapup)));
        assertNotNull(main.findViewById(R.id.main_iv_listen).getAnimation());
        listen.performClick();
        waitUntil(() -> text(main, R.id.main_tv_listen).equals(main.getString(R.string.str_main_menu_begin_snapup)));
        assertEquals(0, coach(1).optInt("listenStatus"));
        assertNull(main.findViewById(R.id.main_iv_listen).getAnimation());
        server.route("/cohMobile/updateListenStatus", r -> StubServer.fail(1, "失败"));
        listen.performClick();
        waitUntil(() -> main.getString(R.string.str_main_err_fail_snapup).equals(ShadowToast.getTextOfLatestToast()));
    }

    // job 2: navigation
    @Test
    public void menuOpensEachScreen() {
        MainActivity main = login();
        // The two arrays are parallel: the i-th menu item must start the i-th screen, and that
        // screen must not finish itself on opening.
        int[] ids = {R.id.main_menu_order, R.id.main_menu_appoint, R.id.main_menu_recruit, R.id.main_menu_student,
                R.id.main_menu_message, R.id.main_menu_share, R.id.main_menu_profile, R.id.main_menu_setting, R.id.main_menu_guide};
        Class<?>[] screens = {OrderListActivity.class, CalendarActivity.class, RecruitActivity.class, StudentInfoActivity.class,
                MessageActivity.class, ShareActivity.class, ViewProfileActivity.class, SettingActivity.class, UserGuideActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertFalse(open(next).isFinishing());
        }
    }

    // job 3: complete-profile prompt
    @Test
    public void unauditedCoachIsAskedToCompleteProfile() {
        // Coach 2 gets the complete-profile dialog right after login. The now button starts
        // CompleteActivity with index 2 and closes the dialog; the later button closes it and
        // starts nothing.
        MainActivity main = login("13800000002", "123456");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.complete_btn_now).performClick();
        Intent next = nextStarted();
        assertEquals(CompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("index", 0));
        assertFalse(dialog.isShowing());
        // A fresh MainActivity supplies a new dialog for testing the later button.
        open(MainActivity.newIntent(main));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.complete_btn_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
    }

    // job 4: APP_OUT
    @Test
    public void appOutFinishesMainScreen() {
        // Logging in again from the post-logout screen finishes the first MainActivity, so only
        // one main screen stays live.
        MainActivity first = login();
        LoginActivity loginScreen = logout(first);
        ((EditText) loginScreen.findViewById(R.id.login_edit_username)).setText("13800000001");
        ((EditText) loginScreen.findViewById(R.id.login_edit_pwd)).setText("123456");
        loginScreen.findViewById(R.id.login_btn_login).performClick();
        MainActivity second = follow();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        loginScreen = logout(second);
        // A full back press on the login screen, followed by a short wait, finishes both it and
        // the second main screen.
        loginScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        loginScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pass(100);
        assertTrue(second.isFinishing());
        assertTrue(loginScreen.isFinishing());
    }

    // job 5: push
    @Test
    public void pushesOpenScreensAndShowTheDot() throws Exception {
        // Starting newMsg at 0 keeps the dot hidden. Waiting until the server holds the agent's
        // registration id as deviceToken ensures push setup is complete before any delivery.
        PrefUtil.save(RuntimeEnvironment.getApplication(), "newMsg", "0");
        MainActivity main = login();
        PushAgent agent = PushAgent.getInstance(main);
        waitUntil(() -> agent.getRegistrationId().equals(coach(1).optString("deviceToken")));
        // msgType 1002 opens the bind screen, 1004 the unbind screen, and 1001 the realtime
        // snap-up screen.
        agent.deliver(new JSONObject().put("msgType", 1002).put("stuName", "李晓雨").put("phone", "13900000021")
                .put("stuId", 2101).put("stuEnrollId", "3101").put("pushLogId", 511).toString());
        BindCoachActivity bind = follow();
        assertEquals("李晓雨", text(bind, R.id.bindcoach_tv_name));
        agent.deliver(new JSONObject().put("msgType", 1004).put("stuName", "赵磊").put("stuId", 206).put("pushLogId", 512).toString());
        UnBindCoachActivity unbind = follow();
        assertEquals("赵磊", text(unbind, R.id.bindcoach_tv_name));
        agent.deliver(new JSONObject().put("msgType", 1001).put("tempBillId", 1).put("price", 120).toString());
        assertEquals(RealtimeSnapupActivity.class.getName(), nextStarted().getComponent().getClassName());
        // An unknown type and a body that is not JSON start nothing and leave the dot hidden.
        agent.deliver("{\"msgType\":\"9\"}");
        agent.deliver("不是推送");
        assertNull(nextStarted());
        assertEquals(View.GONE, main.findViewById(R.id.main_iv_msg_dot).getVisibility());
        // Type 3001 sets newMsg to 1 and shows the dot. After logout the agent is disabled, and
        // the same push leaves newMsg at 0.
        agent.deliver(new JSONObject().put("msgType", 3001).put("content", "平台公告").toString());
        pass(100);
        assertEquals("1", PrefUtil.getString(main, "newMsg"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_iv_msg_dot).getVisibility());
        logout(main);
        assertFalse(agent.isEnabled());
        PrefUtil.save(main, "newMsg", "0");
        agent.deliver(new JSONObject().put("msgType", 3001).put("content", "平台公告").toString());
        pass(100);
        assertEquals("0", PrefUtil.getString(main, "newMsg"));
    }
}
