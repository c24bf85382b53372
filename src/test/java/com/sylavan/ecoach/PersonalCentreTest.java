/*
 * Robolectric tests for the personal-centre screens: profile and avatar, password change,
 * feedback, update check, contact and about pages, voice reminder, logout, user guide and share
 * codes. tap clicks a view and returns the activity it started, and coach() reads the live
 * stub-server record for coach 1. page and qr turn web views and QR images into plain text that
 * can be asserted. Photo flows never start real camera, gallery or crop apps. forResult finds each
 * pending request, answer checks its action and feeds back RESULT_OK with hand-made data, and crop
 * returns a solid 2x2 bitmap. server.route swaps in a failing handler to test a failed upload.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylavan.ecoach.ui.MainActivity;
import com.sylavan.ecoach.ui.login.LoginActivity;
import com.sylavan.ecoach.ui.login.ServiceInfoActivity;
import com.sylavan.ecoach.ui.order.RealtimeSnapupActivity;
import com.sylavan.ecoach.ui.pcenter.AboutUsActivity;
import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

public class PersonalCentreTest extends ServerTestBase {
    /**
     * T is inferred from the assignment, so asking for the wrong activity type fails with a
     * ClassCastException at the caller.
     */
    private static <T extends Activity> T tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return follow();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private JSONObject coach() {
        return StubServer.find(server.state.optJSONArray("coaches"), "id", 1);
    }

    /**
     * Joins the title, the URL the web view last loaded, and that page's body fetched over HTTP,
     * separated by spaces, so a single regex can check all three. The URL must be reachable from
     * the test.
     */
    private static String page(Activity info) throws Exception {
        String url = shadowOf((WebView) info.findViewById(R.id.service_info_webview)).getLastLoadedUrl();
        return ((TextView) info.findViewById(R.id.info_title)).getText() + " " + url + " "
                + new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Assumes the avatar's drawable is a BitmapDrawable. The returned bitmap may be null, as after
     * a failed upload.
     */
    private static Bitmap shown(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.viewprofile_rimg_avatar)).getDrawable()).getBitmap();
    }

    /**
     * Requests with a negative request code are skipped, since they are not results the activity
     * waits for. The first request with a code of 0 or more is returned, or null once none are
     * left.
     */
    private static ShadowActivity.IntentForResult forResult(Activity a) {
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(a).getNextStartedActivityForResult()) != null && r.requestCode < 0) ;
        return r;
    }

    /**
     * Checks the pending request's action, then delivers RESULT_OK with data, which may be null as
     * for a camera shot that writes to a file. The request is returned so callers can check its
     * data.
     */
    private static Intent answer(Activity a, String action, Intent data) {
        Intent request = forResult(a).intent;
        assertEquals(action, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
        return request;
    }

    /**
     * Returns the cropped image as a 2x2 ARGB bitmap of one colour in the "data" extra, in the way
     * a crop activity answers.
     */
    private static Intent crop(Activity a, int color) {
        return answer(a, "com.android.camera.action.CROP", new Intent().putExtra("data",
                Bitmap.createBitmap(new int[] {color, color, color, color}, 2, 2, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Minimal provider that tests register under MediaStore.AUTHORITY so the app's media-store
     * calls during a camera capture resolve. call returns an empty bundle, and every other method
     * returns null or 0.
     */
    public static class MediaScanner extends ContentProvider {
        public boolean onCreate() { return true; }
        public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    // 1 profile and avatar
    @Test
    public void profileShowsCoachAndChangesAvatar() throws Exception {
        MainActivity main = login();
        Activity profile = tap(main, R.id.main_menu_profile);
        String texts = visibleTexts(profile.getWindow().getDecorView());
        // These are coach 1's fixture values: name, school, plate, phone, certificate number and
        // audit state.
        for (String s : new String[] {"王建国", "阳光驾校", "京A·12345", "13800000001", "JL110100123", "通过"}) {
            assertTrue(s, texts.contains(s));
        }
        // The fixture avatar loads as a 64 px wide image; the test waits for it before changing
        // the avatar.
        waitUntil(() -> shown(profile).getWidth() == 64);
        profile.findViewById(R.id.viewprofile_rimg_avatar).performClick();
        // Item 1 is the gallery choice, as the ACTION_GET_CONTENT request that follows shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(profile, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(png)));
        // The crop request is aimed at the picked file's URI.
        assertEquals(Uri.fromFile(png), crop(profile, Color.RED).getData());
        // The avatar id changes from the fixture path once the upload reply has been stored in the
        // app's coach.
        waitUntil(() -> !"/upload/avatar_1.png".equals(MainApp.getInstance().getCoach().getAvatarId()));
        String head = coach().getString("head");
        assertEquals(head, MainApp.getInstance().getCoach().getAvatarId());
        assertEquals(Color.RED, shown(profile).getPixel(1, 1));
        // Reopening the profile loads the uploaded 2x2 image from the server. The pixel check
        // allows a small tolerance rather than demanding exact red.
        Activity again = tap(main, R.id.main_menu_profile);
        waitUntil(() -> shown(again).getWidth() == 2);
        assertTrue(Color.red(shown(again).getPixel(1, 1)) > 240 && Color.green(shown(again).getPixel(1, 1)) < 16);
    }

    // rules: the photo source and a failed upload
    @Test
    public void avatarSourcesAndFailedUpload() throws Exception {
        Activity profile = tap(login(), R.id.main_menu_profile);
        waitUntil(() -> shown(profile).getWidth() == 64);
        // With no SD card the camera choice is refused with a toast, and no request for a result
        // is started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        profile.findViewById(R.id.viewprofile_rimg_avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("请检查您的sd卡是否存在", toast());
        assertNull(forResult(profile));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        profile.findViewById(R.id.viewprofile_rimg_avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The camera answer carries no data; the app works from the file it asked the camera to
        // write.
        answer(profile, "android.media.action.IMAGE_CAPTURE", null);
        // The replaced upload handler throws, so the next avatar upload fails on the server side.
        server.route("/cohMobile/updateCohHead", r -> {
            throw new IllegalStateException("disk full");
        });
        Intent cropped = crop(profile, Color.BLUE);
        // The crop works on avatar.jpg in the image directory, which is the camera's output file.
        assertEquals(Uri.fromFile(new File(ImageDirUtil.getImageDir(), "avatar.jpg")), cropped.getData());
        waitUntil(() -> "上传失败，请重新选择图片".equals(toast()));
        // After the failed upload the avatar shows no bitmap, and the server keeps the old path.
        assertNull(shown(profile));
        assertEquals("/upload/avatar_1.png", coach().getString("head"));
    }

    // 2 modify password
    @Test
    public void modifiesPasswordAndLogsInWithIt() throws Exception {
        Activity modify = tap(tap(login(), R.id.main_menu_setting), R.id.setting_rl_modify_pass);
        type(modify, R.id.modifypwd_edit_oldpwd, "123456");
        type(modify, R.id.modifypwd_edit_newpwd, "654321");
        type(modify, R.id.modifypwd_edit_cfmpwd, "654321");
        modify.findViewById(R.id.modifypwd_btn_confirm).performClick();
        waitUntil(modify::isFinishing);
        assertEquals("操作成功", toast());
        assertEquals("654321", coach().getString("password"));
        // Logging in again with the new password reaches a main screen that stays open.
        assertFalse(login("13800000001", "654321").isFinishing());
    }

    // rules: the password and feedback forms
    @Test
    public void formsCheckTheirFields() throws Exception {
        Activity setting = tap(login(), R.id.main_menu_setting);
        Activity modify = tap(setting, R.id.setting_rl_modify_pass);
        // Each case holds old password, new password, confirmation and the expected toast: blank
        // field, a five-character password, a wrong old password and a confirmation that does not
        // match.
        String[][] cases = {{"", "654321", "654321", "请填写完整信息"}, {"123456", "12345", "12345", "输入值不能小于6位"},
                {"111111", "654321", "654321", "修改密码失败，请检查原密码"}, {"123456", "654321", "654320", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(modify, R.id.modifypwd_edit_oldpwd, c[0]);
            type(modify, R.id.modifypwd_edit_newpwd, c[1]);
            type(modify, R.id.modifypwd_edit_cfmpwd, c[2]);
            // Toasts are reset before every click so the wait cannot match the previous case's
            // message.
            ShadowToast.reset();
            modify.findViewById(R.id.modifypwd_btn_confirm).performClick();
            waitUntil(() -> c[3].equals(toast()));
        }
        // After the failed attempts the new-password field is empty, the screen stays open and the
        // stored password is unchanged.
        assertEquals("", ((EditText) modify.findViewById(R.id.modifypwd_edit_newpwd)).getText().toString());
        assertFalse(modify.isFinishing());
        assertEquals("123456", coach().getString("password"));
        Activity feedback = tap(setting, R.id.setting_rl_feedback);
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
        assertEquals("请填写完整信息", toast());
        // Gives an empty feedback submission 300 ms to reach the server, then checks that nothing
        // was stored.
        pass(300);
        assertEquals(0, server.state.getJSONArray("feedbacks").length());
    }

    // 3 check for update: a newer version
    @Test
    public void downloadsNewerVersionForTheInstaller() throws Exception {
        // Raising the server's version number above the app's makes the update check offer a
        // download.
        server.state.getJSONObject("appVersion").put("version", 2);
        Activity setting = tap(login(), R.id.main_menu_setting);
        setting.findViewById(R.id.setting_rl_update_software).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，是否立即更新？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The installer intent only starts once the download finishes, so it is polled for.
        Intent install = nextStartedWithin();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertTrue(setting.isFinishing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must start with "PK", the zip signature that APK files carry.
        assertEquals("PK", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.US_ASCII).substring(0, 2));
    }

    /**
     * Polls until nextStarted returns an intent and returns the first one it gets. The array lets
     * the lambda hand that value out.
     */
    private static Intent nextStartedWithin() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    // 3 and 5: up to date, contact us, about
    @Test
    public void contactAboutAndUpToDate() throws Exception {
        Activity setting = tap(login(), R.id.main_menu_setting);
        setting.findViewById(R.id.setting_rl_contactus).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        // The About row loads aboutUs.html from the local stub server; the title, URL and page
        // text are all checked.
        assertTrue(page(tap(setting, R.id.setting_rl_aboutus)).matches("关于e驾 http://localhost:18080/static/services/aboutUs.html .*e驾教练是为驾校教练打造.*"));
        // With the version unchanged, the update check shows the up-to-date toast and opens the
        // About screen, which shows version 1.0.
        Activity about = tap(setting, R.id.setting_rl_update_software);
        assertEquals("当前已经是最新版本了", toast());
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.aboutus_tv_version)).getText().toString());
        assertTrue(tap(about, R.id.aboutus_tv_service_protocal) instanceof ServiceInfoActivity);
    }

    // 4 feedback
    @Test
    public void feedbackIsKeptOnTheServer() throws Exception {
        Activity feedback = tap(tap(login(), R.id.main_menu_setting), R.id.setting_rl_feedback);
        type(feedback, R.id.feedback_edit_content, "希望增加夜间模式");
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
        JSONObject kept = server.state.getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("希望增加夜间模式", kept.getString("content"));
        assertEquals(1, kept.getInt("coachId"));
    }

    // 6 voice reminder
    @Test
    public void voiceReminderDecidesTheOrderAudio() throws Exception {
        Activity setting = tap(login(), R.id.main_menu_setting);
        View toggle = setting.findViewById(R.id.setting_tgb_voice);
        // Every field in the push body is a string, including msgType and the numbers.
        String push = "{\"msgType\":\"1001\",\"tempBillId\":\"4001\",\"lat\":\"39.9\",\"lng\":\"116.4\",\"price\":\"120\",\"audio\":\"/audio/order_4001.amr\"}";
        toggle.performClick();
        // One click turns voiceremind off; reading it with a default of true shows it is stored as
        // false.
        assertFalse(PrefUtil.getBoolean(setting, "voiceremind", true));
        PushAgent.getInstance(setting).deliver(push);
        RealtimeSnapupActivity silent = follow();
        pass(300);
        // With the reminder off, the snap-up screen hides its play button.
        assertEquals(View.GONE, silent.findViewById(R.id.snapup_btn_play).getVisibility());
        toggle.performClick();
        assertTrue(PrefUtil.getBoolean(setting, "voiceremind", false));
        PushAgent.getInstance(setting).deliver(push);
        // The clip is registered before the second snap-up screen is followed, so its player can
        // prepare the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ImageDirUtil.getDirPath() + "/order_4001.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        RealtimeSnapupActivity loud = follow();
        TextView play = loud.findViewById(R.id.snapup_btn_play);
        waitUntil(() -> "点击播放".equals(play.getText().toString()));
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    // 7 log out
    @Test
    public void logsOutAndBackIn() throws Exception {
        MainActivity main = login();
        assertTrue(PushAgent.getInstance(main).isEnabled());
        LoginActivity loginScreen = tap(tap(main, R.id.main_menu_setting), R.id.setting_btn_logout);
        pass(300);
        assertFalse(PrefUtil.getBoolean(main, "autologin", true));
        assertFalse(PushAgent.getInstance(main).isEnabled());
        // After logout the device-token endpoint answers with "未登录", so the server session has
        // ended.
        assertTrue(new String(new URL("http://localhost:18080/cohMobile/saveDeviceToken").openStream().readAllBytes(),
                StandardCharsets.UTF_8).contains("未登录"));
        type(loginScreen, R.id.login_edit_username, "13800000001");
        type(loginScreen, R.id.login_edit_pwd, "123456");
        loginScreen.findViewById(R.id.login_btn_login).performClick();
        MainActivity second = follow();
        pass(300);
        assertTrue(main.isFinishing());
        // Logging in again starts the new main screen and nothing else.
        assertNull(nextStarted());
        LoginActivity out = tap(tap(second, R.id.main_menu_setting), R.id.setting_btn_logout);
        out.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pass(300);
        assertTrue(second.isFinishing());
    }

    // 8 user guide
    @Test
    public void userGuideRowsOpenTheirPages() throws Exception {
        Activity guide = tap(login(), R.id.main_menu_guide);
        // Each guide row opens its own page; the title, file name and a phrase from the page body
        // are matched.
        assertTrue(page(tap(guide, R.id.guide_order)).matches("抢单说明 .*/static/services/Grabguide.html .*开启听单后.*"));
        assertTrue(page(tap(guide, R.id.guide_judge)).matches("评分说明 .*/static/services/ScoreShows.html .*每次练车结束后.*"));
        assertTrue(page(tap(guide, R.id.guide_standard)).matches("违规惩罚 .*/static/services/guide.html .*无故爽约.*"));
    }

    // 9 share
    @Test
    public void shareTabsShowReferralCodes() throws Exception {
        Activity share = tap(login(), R.id.main_menu_share);
        ViewGroup pager = share.findViewById(R.id.indicator_pager);
        assertTrue(visibleTexts(share.findViewById(R.id.indicator_tabs)).equals("推荐学员\n推荐教练\n"));
        // Waits until both pager pages exist and both QR images have been drawn, since they render
        // asynchronously.
        waitUntil(() -> pager.getChildCount() == 2 && qr(pager.getChildAt(1)) != null && qr(pager.getChildAt(0)) != null);
        String codes = qr(pager.getChildAt(0)) + qr(pager.getChildAt(1));
        assertTrue(codes, codes.contains("扫一扫二维码，推荐学员下载e驾学车 http://localhost:18080/share/stu.html?id=1&t=stu_client"));
        assertTrue(codes, codes.contains("扫一扫二维码，推荐教练下载e驾学车教练端 http://localhost:18080/share/coh.html?id=1&t=coh_client"));
    }

    /**
     * Returns null while the image is not yet a BitmapDrawable. Otherwise it decodes the QR code
     * from the bitmap's pixels and returns the caption and the decoded text, joined by a space. A
     * decode failure is rethrown unchecked, which ends the wait rather than retrying.
     */
    private static String qr(View page) {
        ImageView code = page.findViewById(R.id.two_dimension_code);
        if (!(code.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return ((TextView) page.findViewById(R.id.two_dimension_code_text)).getText() + " " + new QRCodeReader()
                    .decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
