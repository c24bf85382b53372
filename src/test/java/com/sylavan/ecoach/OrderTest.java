/*
 * Robolectric tests that drive the coach app's order screens against a stub server, whose JSON
 * state each test reads or edits directly. Each flow starts at login(), clicks through to a
 * screen, and picks up the started activity with follow(). waitUntil polls until asynchronous
 * loads land, and pass advances time. push fakes a msgType 1001 push message built from a stored
 * order, which is how the snap-up screens are reached. audio registers a fake sound file and hands
 * back whichever MediaPlayer the app creates, so playback can be asserted.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylavan.ecoach.ui.order.ComplaintActivity;
import com.sylavan.ecoach.ui.order.OrderListActivity;
import com.sylavan.ecoach.ui.order.OrderStateActivity;
import com.sylavan.ecoach.ui.order.RealtimeSnapupActivity;
import com.sylavan.ecoach.ui.order.SnapSuccessActivity;
import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.umeng.message.PushAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.ArrayList;
import java.util.Locale;

import stubserver.StubServer;

public class OrderTest extends ServerTestBase {
    /**
     * Finds page i's fragment by the "android:switcher:<pager id>:<i>" tag that a ViewPager
     * fragment adapter gives it, then returns that fragment's pull-to-refresh list. The fragment
     * must already be attached and have a view, or the chained calls throw. Page 0 is the
     * all-orders tab and page 1 the in-progress tab.
     */
    private static PullToRefreshListView tab(OrderListActivity a, int i) {
        return (PullToRefreshListView) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.indicator_pager + ":" + i).getView().findViewById(R.id.fragment_list);
    }

    /**
     * performItemClick needs the row's child view, and children are indexed from the first visible
     * row. So an adapter position of 4 with row 2 at the top maps to child 2. The position must be
     * on screen.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /**
     * Each expected text must be followed by "\n" in the joined screen text, so it only matches
     * where a view's text ends. A failure prints the whole screen.
     */
    private static void shows(Activity a, String... texts) {
        String screen = visibleTexts(a.getWindow().getDecorView());
        for (String t : texts) assertTrue(screen, screen.contains(t + "\n"));
    }

    /**
     * The adapter reports one item more than the order rows these tests count, so one is
     * subtracted. Three orders give an adapter count of 4.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - 1;
    }

    /**
     * Returns only once both tabs hold at least one row, so callers can tap rows straight away.
     */
    private OrderListActivity openList() {
        login().findViewById(R.id.main_menu_order).performClick();
        OrderListActivity list = follow();
        waitUntil(() -> rows(tab(list, 0)) > 0 && rows(tab(list, 1)) > 0);
        return list;
    }

    /**
     * Registers a 1000 ms clip for the file name in the app's image directory, so a
     * ShadowMediaPlayer can prepare it. The one-element array lets the create listener store the
     * player the app makes; it stays null until the app creates one. Call this before the screen
     * that plays the file opens.
     */
    private static MediaPlayer[] audio(String name) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(ImageDirUtil.getDirPath(), name).getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, s) -> player[0] = p);
        return player;
    }

    /**
     * Turning voiceremind on makes the snap-up screen play the order's audio. The geocoder is
     * stubbed to return one Beijing address, which the screen later shows as city, district and
     * address line.
     */
    private RealtimeSnapupActivity push(long id) throws Exception {
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "voiceremind", true);
        Address a = new Address(Locale.CHINA);
        a.setLocality("北京市");
        a.setSubLocality("海淀区");
        a.setAddressLine(0, "北京市海淀区学院路30号");
        shadowOf(SDKInitializer.geocoder).setFromLocation(Arrays.asList(a));
        // A stored order is copied before msgType is added, so server state is left untouched. An
        // id that is not stored, such as 9999, gets a minimal body with only an id and
        // coordinates.
        JSONObject o = StubServer.find(server.state.getJSONArray("orders"), "tempBillId", id);
        JSONObject body = o == null ? new JSONObject().put("tempBillId", id).put("lat", 39.9).put("lng", 116.3) : new JSONObject(o.toString());
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(body.put("msgType", 1001).toString());
        RealtimeSnapupActivity snap = follow();
        pass(100);
        return snap;
    }

    /**
     * Registers order 4004's audio before the push arrives, then snaps the order and returns the
     * success screen. Callers therefore start with the offline-map dialog that this screen shows.
     */
    private SnapSuccessActivity snapped() throws Exception {
        audio("order_4004.amr");
        login();
        push(4004).findViewById(R.id.snapup_btn_snap).performClick();
        return follow();
    }

    // Job 1: order list, two tabs, paging, ended order
    @Test
    public void orderList() throws Exception {
        OrderListActivity list = openList();
        // The tab titles appear in this order, joined by the newline that visibleTexts puts after
        // each text.
        assertTrue(visibleTexts(list.getWindow().getDecorView()).contains("全部订单\n进行中"));
        PullToRefreshListView all = tab(list, 0);
        // The fixture holds three orders for this coach, two of them still in progress.
        assertEquals(3, rows(all));
        assertEquals(2, rows(tab(list, 1)));
        assertTrue(visibleTexts(all).contains("已结束"));
        // Row 2 is the ended order, so tapping it shows a toast instead of opening the detail
        // screen.
        tap(all, 2);
        assertEquals("订单已结束，不能查看详情", ShadowToast.getTextOfLatestToast());
        // Fifteen new in-progress orders are added for coach 1, which makes 18 in all. The first
        // page shows 15, pulling up appends the last 3, and pulling down again replaces the list
        // with the first page only.
        for (int i = 0; i < 15; i++) {
            server.state.getJSONArray("orders").put(new JSONObject().put("tempBillId", 5000 + i).put("coachId", 1).put("status", 1));
        }
        all.pullDown();
        waitUntil(() -> rows(all) == 15);
        all.pullUp();
        waitUntil(() -> rows(all) == 18);
        all.pullDown();
        waitUntil(() -> rows(all) == 15);
        // With every order removed, a refresh leaves the list holding a single child view.
        server.state.put("orders", new JSONArray());
        all.pullDown();
        waitUntil(() -> all.getChildCount() == 1);
    }

    // Job 2: order detail, audio, call
    @Test
    public void orderDetail() throws Exception {
        // Registered before the list opens, so the detail screen's player can prepare order 4001's
        // clip.
        MediaPlayer[] player = audio("order_4001.amr");
        tap(tab(openList(), 0), 1);
        OrderStateActivity detail = follow();
        TextView audio = detail.findViewById(R.id.order_detail_audio);
        // The label changes to "点击播放" once the clip is ready; clicking before then may not start
        // playback.
        waitUntil(() -> "点击播放".contentEquals(audio.getText()));
        shows(detail, "海淀区中关村大街27号", "海淀区西北旺驾校训练场", "明天上午练科目二倒车入库，在小区门口等。");
        audio.performClick();
        assertTrue(player[0].isPlaying());
        detail.findViewById(R.id.snap_success_imgbtn_makecall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The phone number comes from the fixture for order 4001.
        assertEquals("tel:13900000011", call.getDataString());
    }

    // Job 3: snap up a pushed order
    @Test
    public void snapUp() throws Exception {
        MediaPlayer[] player = audio("order_4004.amr");
        login();
        RealtimeSnapupActivity snap = push(4004);
        // Because push turned voiceremind on, the clip starts playing by itself, without a click.
        waitUntil(() -> player[0] != null && player[0].isPlaying());
        shows(snap, "北京市 海淀区", "北京市海淀区学院路30号", "130.0元", "点击播放");
        snap.findViewById(R.id.snapup_btn_snap).performClick();
        assertTrue(follow() instanceof SnapSuccessActivity);
        assertEquals("抢单成功, Mua~", ShadowToast.getTextOfLatestToast());
        // The snap-up screen closes itself after a successful snap.
        assertTrue(snap.isFinishing());
        // The server records coach 1 as the order's taker.
        assertEquals(1, StubServer.find(server.state.getJSONArray("orders"), "tempBillId", 4004).getInt("coachId"));
    }

    // Snap-up reply codes 1 to 5
    @Test
    public void snapUpRefused() throws Exception {
        // toasts[i] is the message expected for ids[i]. The ids follow reply codes 1 to 5 in
        // order, and 9999 is an order the server does not hold.
        String[] toasts = {"订单不存在", "订单已过期", "订单未通过验证", "订单已被取消", "订单已被其他教练抢走"};
        long[] ids = {9999, 4005, 4006, 4007, 4008};
        login();
        for (int i = 0; i < 5; i++) {
            RealtimeSnapupActivity snap = push(ids[i]);
            snap.findViewById(R.id.snapup_btn_snap).performClick();
            waitUntil(snap::isFinishing);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Order 4008 already belongs to coach 2, and the refused snap leaves it that way.
        assertEquals(2, StubServer.find(server.state.getJSONArray("orders"), "tempBillId", 4008).getInt("coachId"));
    }

    // Job 4: snap success, offline map
    @Test
    public void snapSuccess() throws Exception {
        SnapSuccessActivity success = snapped();
        shows(success, "海淀区学院路30号", "海淀区西北旺驾校训练场", "北京市海淀区学院路30号", "130.0元", "13900000014");
        success.findViewById(R.id.snap_success_imgbtn_makecall).performClick();
        assertEquals("tel:13900000014", nextStarted().getDataString());
        // After a successful snap an alert asks about the offline map. Its positive button starts
        // a download shown in a progress dialog, which closes at 100.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(100);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(confirm.isShowing());
        waitUntil(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        assertEquals("离线地图下载完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a list string of the adapter positions whose check image is visible, for example
     * "[1]". Only on-screen children are read, so a checked row that has scrolled away is not
     * counted.
     */
    private static String checked(ListView reasons) {
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (reasons.getChildAt(i).findViewById(R.id.listitem_complaint_reason_img).getVisibility() == View.VISIBLE) shown.add(reasons.getFirstVisiblePosition() + i);
        }
        return shown.toString();
    }

    // Job 5: complaint, its reasons checked one at a time in a list that scrolls
    @Test
    @Config(qualifiers = "h360dp")
    public void complaint() throws Exception {
        // The screen height is set to 360 dp so the reasons list scrolls and its row views get
        // reused.
        SnapSuccessActivity success = snapped();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the offline map clears the dialog so the complaint button can be used.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pass(100);
        assertFalse(confirm.isShowing());
        success.findViewById(R.id.snap_success_btn_complaint).performClick();
        ComplaintActivity c = follow();
        ListView reasons = c.findViewById(R.id.complaint_lv_reason);
        // Tapping reason 0 and then reason 1 leaves only 1 checked, so at most one reason is
        // checked at a time.
        tap(reasons, 0);
        tap(reasons, 1);
        assertEquals("[1]", checked(reasons));
        // After scrolling to row 4, the reused row views must not carry row 1's check mark.
        reasons.setSelection(4);
        pass(100);
        assertEquals("[]", checked(reasons));
        // Choosing reason 4 clears reason 1, so once the list is scrolled back no visible row is
        // checked.
        tap(reasons, 4);
        reasons.setSelection(0);
        pass(100);
        assertEquals("[]", checked(reasons));
        tap(reasons, 0);
        assertEquals("[0]", checked(reasons));
        EditText text = c.findViewById(R.id.complaint_edit_content);
        // Focusing the free-text field clears the checked reason.
        text.requestFocus();
        assertEquals("[]", checked(reasons));
        text.setText("学员迟到一小时");
        c.findViewById(R.id.complaint_btn_submit).performClick();
        waitUntil(c::isFinishing);
        JSONObject saved = server.state.getJSONArray("complaints").getJSONObject(0);
        // The server stores the order id as the string "4004".
        assertEquals("4004", saved.getString("tempBillId"));
        assertEquals("学员迟到一小时", saved.getString("content"));
    }
}
