/*
 * Drives the coach recruiting screens end to end through Robolectric against StubServer. Each test
 * logs in, opens the recruiting menu and taps one row to reach a screen. It then types and taps as
 * a user would, and checks the toasts, the lists and the records the server keeps in server.state.
 * The private helpers share the menu field, so the first screen call in a test logs in and later
 * calls reuse that menu Activity. Location and geocoding come from shadows set by fix and
 * geocodes. Gallery picks are PNG files written to the cache directory and handed back as activity
 * results.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylavan.ecoach.ui.recruit.AtTrainingGroundActivity;
import com.sylavan.ecoach.ui.recruit.CoachDetailActivity;
import com.sylavan.ecoach.ui.recruit.ComboActivity;
import com.sylavan.ecoach.ui.recruit.EvaluateActivity;
import com.sylavan.ecoach.ui.recruit.ImageTrainingGroundActivity;
import com.sylavan.ecoach.ui.recruit.RecruitActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import stubserver.StubServer;

public class RecruitTest extends ServerTestBase {
    /**
     * Recruiting menu opened by the first screen call of a test. JUnit makes a new instance for
     * each test method, so every test starts with null here and logs in once.
     */
    private RecruitActivity menu;

    /**
     * On first use this logs in, taps the main screen's recruit entry and follows the menu
     * Activity it starts; it then taps the given menu row and returns the Activity that row
     * starts. The return type is inferred at the call site, so assigning it to the wrong Activity
     * class fails with a ClassCastException there.
     */
    private <T extends Activity> T screen(int row) {
        if (menu == null) {
            login().findViewById(R.id.main_menu_recruit).performClick();
            menu = follow();
        }
        menu.findViewById(row).performClick();
        return follow();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * performItemClick needs the row's child view, and ListView children are counted from the
     * first visible position, so the adapter position is shifted before the lookup. With the first
     * visible position 0, position 3 is child 3. The position is passed again as the item id.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /**
     * The toast is read only after the screen is finishing, so it must already be shown by then; a
     * screen that closes without a toast leaves an older toast text and the check fails.
     */
    private static void saved(Activity a, int button, String toast) {
        a.findViewById(button).performClick();
        waitUntil(a::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits rather than asserting at once, for toasts that appear only after a server reply or a
     * lookup has come back.
     */
    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sets the address list the shadowed geocoder returns: one Address at the given point with the
     * given first line, or an empty list when line is null, which groundInputRules uses for an
     * address that cannot be found.
     */
    private static void geocodes(double lat, double lng, String line) {
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, line);
        a.setLatitude(lat);
        a.setLongitude(lng);
        shadowOf(SDKInitializer.geocoder).setFromLocation(line == null ? Arrays.asList() : Arrays.asList(a));
    }

    /**
     * Grants fine location and feeds the location manager a GPS fix at latitude 39.9, longitude
     * 116.3, stamped with the current time. It also makes that point geocode to one address line,
     * so trainingGrounds can check the stored GPSAddress 116.3|39.9, longitude first.
     */
    private static void fix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.9);
        l.setLongitude(116.3);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        geocodes(39.9, 116.3, "学院路30号");
    }

    /**
     * The wait ends once the shadow reports -1 for the view's drawable, meaning it was not created
     * from a resource id, as happens when a loaded picture replaces a resource placeholder.
     */
    private static void loaded(ImageView v) {
        waitUntil(() -> shadowOf(v.getDrawable()).getCreatedFromResId() == -1);
    }

    /**
     * Progress ring inside one grid cell; sitePhotos holds an upload open and checks that this
     * ring is visible while the upload is pending and hidden after it.
     */
    private static View ring(GridView grid, int cell) {
        return grid.getChildAt(cell).findViewById(R.id.rl_roundprogress);
    }

    /**
     * Finds the record in the server's stored array under key whose field equals value; the tests
     * use a null result after a delete to show that the record is gone.
     */
    private JSONObject row(String key, String field, Object value) throws Exception {
        return StubServer.find(server.state.getJSONArray(key), field, value);
    }

    /**
     * Registered under the MediaStore authority by the photo tests, so the photo screen's media
     * queries reach this provider. Every query gets a MatrixCursor with no rows over the requested
     * columns, inserts return null, and deletes and updates report zero rows.
     */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    // Job 1: the recruiting menu opens its five screens
    @Test
    public void menuOpensItsScreens() {
        // Rows and expected Activity classes are paired by index, so both arrays must keep the
        // same order and length.
        int[] rows = {R.id.at_training_ground, R.id.image_training_ground, R.id.coach_detail, R.id.recruit_combo, R.id.recruit_evalate};
        Class<?>[] screens = {AtTrainingGroundActivity.class, ImageTrainingGroundActivity.class, CoachDetailActivity.class,
                ComboActivity.class, EvaluateActivity.class};
        // This opens one screen only to create the menu field; follow takes its started intent, so
        // the loop below starts with nothing left in the queue.
        screen(R.id.at_training_ground);
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            // nextStarted takes the oldest unread started intent, so each tap must start exactly
            // one Activity for the pairs to line up.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    // Job 2: training grounds listed, added by locating and by a typed address, edited, deleted
    @Test
    public void trainingGrounds() throws Exception {
        // Called before the screen opens, so the locate button gets the 39.9/116.3 fix and its one
        // geocoded address line.
        fix();
        AtTrainingGroundActivity list = screen(R.id.at_training_ground);
        ListView rows = list.findViewById(R.id.ground_list);
        // The server starts with two sites, and the list shows both once its first load has
        // answered.
        waitUntil(() -> rows.getChildCount() == 2);
        // One row's visible texts are joined by newlines in view order: name, address, then the
        // third text.
        assertTrue(visibleTexts(rows).contains("海淀驾校训练场\n北京市海淀区西三旗建材城中路\n昌平"));
        list.findViewById(R.id.add_place).performClick();
        Activity add = follow();
        // The hint holds U+FFFC where an ImageSpan draws the locate icon; the span's drawable is
        // then checked by the resource id it was built from.
        Spanned explain = (Spanned) ((TextView) add.findViewById(R.id.add_place_explain)).getText();
        assertEquals("点击\uFFFC可获得当前定位", explain.toString());
        ImageSpan icon = explain.getSpans(0, explain.length(), ImageSpan.class)[0];
        assertEquals(R.drawable.locate_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        type(add, R.id.place_name, "学院路训练场");
        add.findViewById(R.id.loc_place).performClick();
        assertEquals("学院路30号", text(add, R.id.place_address));
        saved(add, R.id.add_place_ok, "添加成功");
        // GPSAddress is stored as longitude|latitude, taken from the located fix and not from
        // typed text.
        assertEquals("116.3|39.9", row("sites", "title", "学院路训练场").getString("GPSAddress"));

        list.findViewById(R.id.add_place).performClick();
        add = follow();
        type(add, R.id.place_name, "回龙观训练场");
        type(add, R.id.place_address, "回龙观东大街");
        // Set after typing but before saving, so the typed address is geocoded on save to
        // 40.07/116.33. The stored address keeps the typed text, not the geocoder's line, as the
        // next check shows.
        geocodes(40.07, 116.33, "回龙观东大街1号");
        saved(add, R.id.add_place_ok, "添加成功");
        JSONObject site = row("sites", "title", "回龙观训练场");
        assertEquals("回龙观东大街|116.33|40.07", site.getString("address") + "|" + site.getString("GPSAddress"));

        // A fresh list screen from the same menu shows four sites, the two seeded and the two
        // added. Position 3 reaches the second one added, as the title check after editing shows.
        Activity list2 = screen(R.id.at_training_ground);
        ListView rows2 = list2.findViewById(R.id.ground_list);
        waitUntil(() -> rows2.getChildCount() == 4);
        tap(rows2, 3);
        Activity edit = follow();
        // Saving with nothing changed closes the edit screen at once, with no wait for the server.
        edit.findViewById(R.id.add_place_ok).performClick();
        assertTrue(edit.isFinishing());
        tap(rows2, 3);
        edit = follow();
        type(edit, R.id.place_name, "回龙观新训练场");
        saved(edit, R.id.add_place_ok, "修改成功");
        // The check reads the site record fetched before the edit, so it relies on the server
        // changing that record in place.
        assertEquals("回龙观新训练场", site.getString("title"));
        tap(rows2, 3);
        // Tapping the row again opens the edit screen, whose delete button removes the record on
        // the server.
        saved(follow(), R.id.delete_place, "删除成功");
        assertNull(row("sites", "title", "回龙观新训练场"));
        // The server now answers the list query with no data. Resuming list2 through the
        // instrumentation makes it reload, and the empty reply must clear all its rows.
        server.route("/cohMobile/querySiteByPage", r -> StubServer.ok(null));
        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnResume(list2);
        waitUntil(() -> rows2.getChildCount() == 0);
    }

    // Training ground input: each empty field and an address not found have their toasts
    @Test
    public void groundInputRules() throws Exception {
        fix();
        ((Activity) screen(R.id.at_training_ground)).findViewById(R.id.add_place).performClick();
        Activity add = follow();
        // Each click stops at the first empty field: the name is checked first, then the address.
        add.findViewById(R.id.add_place_ok).performClick();
        assertEquals("请输入训练场名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.place_name, "新场地");
        add.findViewById(R.id.add_place_ok).performClick();
        assertEquals("请输入训练场地址", ShadowToast.getTextOfLatestToast());
        type(add, R.id.place_address, "无此地址");
        // A null line makes the geocoder return no address, so saving ends in the not-found toast,
        // which is waited for because it follows the lookup.
        geocodes(0, 0, null);
        add.findViewById(R.id.add_place_ok).performClick();
        toast("抱歉，未能找到结果,请输入更完整的地址");
        // Still only the two seeded sites, so none of the refused attempts reached the server.
        assertEquals(2, server.state.getJSONArray("sites").length());
    }

    // Job 3: site photos shown and previewed, one added from the gallery and uploaded, a stored one deleted, submitted
    @Test
    public void sitePhotos() throws Exception {
        // Registers the Media provider so the photo screen's MediaStore queries resolve to empty
        // cursors.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ImageTrainingGroundActivity photos = screen(R.id.image_training_ground);
        GridView grid = photos.findViewById(R.id.image_gridview);
        // Three cells: cell 0 opens the add dialog and cells 1 and 2 are stored photos, as the
        // clicks below show.
        waitUntil(() -> grid.getChildCount() == 3);
        loaded(grid.getChildAt(1).findViewById(R.id.image_show));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Tapping a stored photo starts the preview; open builds it from that intent, and its
        // picture must then load.
        loaded(((Activity) open(nextStarted())).findViewById(R.id.preview_image));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Item 1 of the add dialog starts a pick with ACTION_GET_CONTENT; item 0 is the one
        // shotWithoutPictureAndClosedPreview uses for a camera shot.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(photos.getCacheDir(), "site.png");
        // A real 120x120 PNG in the cache directory serves as the picked file, so the upload has
        // bytes whose length can be compared at the end.
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", png);
        // The latch holds the server's upload handler, so the test can see the progress ring while
        // the request is pending; countDown lets it save the file and reply with its path.
        CountDownLatch upload = new CountDownLatch(1);
        server.route("/cohMobile/uploadSitePhoto", r -> {
            upload.await();
            return new JSONObject().put("code", 0).put("path", server.saveFile("site.png", r.files.get("file")));
        });
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Four cells now: the new photo is last, with its ring shown while the upload waits.
        waitUntil(() -> grid.getChildCount() == 4 && ring(grid, 3).getVisibility() == View.VISIBLE);
        upload.countDown();
        waitUntil(() -> ring(grid, 3).getVisibility() != View.VISIBLE);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        loaded(((Activity) open(nextStarted())).findViewById(R.id.preview_image));

        // Edit mode shows the delete buttons; deleting cell 1 removes stored photo 21 on the
        // server.
        photos.findViewById(R.id.image_edit).performClick();
        grid.getChildAt(1).findViewById(R.id.image_delete).performClick();
        waitUntil(() -> grid.getChildCount() == 3);
        assertNull(row("sitePhotos", "id", 21));
        photos.findViewById(R.id.iamge_back).performClick();
        // Back with an unsubmitted upload asks before leaving, and the negative button must keep
        // the screen open.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您上传的图片未提交,你确定要离开吗？", shadowOf(ask).getTitle());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(photos.isFinishing());
        // A failing delete shows the server's code in the toast and must also dismiss the progress
        // dialog.
        server.route("/cohMobile/delSitePhoto", r -> StubServer.fail(1, "busy"));
        grid.getChildAt(1).findViewById(R.id.image_delete).performClick();
        toast(" 删除失败1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Submitting finishes the screen. Record 1 of sitePhotos is then the uploaded photo, and
        // the file served for its path on port 18080 must have the PNG's length.
        saved(photos, R.id.submit, "提交成功");
        URL file = new URL("http://localhost:18080" + server.state.getJSONArray("sitePhotos").getJSONObject(1).getString("path"));
        assertEquals(png.length(), file.openStream().readAllBytes().length);

        // Again with twenty more stored photos: the grid scrolls, and back after an uploaded photo was taken out
        // again closes the screen
        for (int i = 0; i < 20; i++) server.state.getJSONArray("sitePhotos").put(new JSONObject().put("id", 300 + i).put("picId", 300 + i).put("coachId", 1).put("path", "/upload/thum/TMP_site22.png").put("createDate", "2015-06-22 10:00:00"));
        // One stored photo left after the first part plus the uploaded one and 20 added gives 22
        // records; with the add cell that makes 23 adapter items.
        ImageTrainingGroundActivity again = screen(R.id.image_training_ground);
        GridView grid2 = again.findViewById(R.id.image_gridview);
        waitUntil(() -> grid2.getAdapter().getCount() == 23);
        // Scrolling to the end and back makes the grid lay out and recycle cells, so child 0 is
        // again the add cell when it is tapped.
        grid2.setSelection(22);
        pass(200);
        grid2.setSelection(0);
        pass(200);
        grid2.performItemClick(grid2.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // Scrolling past the end puts the new photo's cell on screen as the last child; its delete
        // is used only after its upload ring has gone.
        grid2.setSelection(23);
        waitUntil(() -> ring(grid2, grid2.getChildCount() - 1).getVisibility() != View.VISIBLE);
        grid2.getChildAt(grid2.getChildCount() - 1).findViewById(R.id.image_delete).performClick();
        // The count was 24 with the new photo, and taking it out puts it back to 23 at once.
        assertEquals(23, grid2.getAdapter().getCount());
        again.findViewById(R.id.iamge_back).performClick();
        assertTrue(again.isFinishing());
    }

    // Pictures as a device decodes them: a camera shot that gives no picture adds nothing, and a closed preview
    // of a new photo lets go of its picture before it is freed
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shotWithoutPictureAndClosedPreview() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // External storage is reported as mounted before item 0, the camera option, is chosen; the
        // shot's OK result then comes back with no data intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImageTrainingGroundActivity photos = screen(R.id.image_training_ground);
        GridView grid = photos.findViewById(R.id.image_gridview);
        waitUntil(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The result with no intent must leave the adapter at its three items.
        assertEquals(3, grid.getAdapter().getCount());

        File png = new File(photos.getCacheDir(), "site.png");
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", png);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // In native graphics mode the PNG is really decoded; the new cell counts as ready once its
        // ring is hidden.
        waitUntil(() -> grid.getChildCount() == 4 && ring(grid, 3).getVisibility() != View.VISIBLE);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Activity preview = open(nextStarted());
        View screen = preview.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        // A touch on the preview closes it. The draw afterwards runs on a real bitmap canvas,
        // where a recycled bitmap that is still shown would make it throw.
        preview.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(preview.isFinishing());
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // Job 4: coach details loaded, unchanged closes at once, an empty field refused, a change saved
    @Test
    public void coachDetails() throws Exception {
        CoachDetailActivity detail = screen(R.id.coach_detail);
        // Coach 1's stored age is 8, so seeing it marks the end of the detail load.
        waitUntil(() -> text(detail, R.id.edit_coach_age).equals("8"));
        detail.findViewById(R.id.coach_detail_ok).performClick();
        // With every field unchanged, the ok button finishes at once without a save.
        assertTrue(detail.isFinishing());
        CoachDetailActivity again = screen(R.id.coach_detail);
        waitUntil(() -> text(again, R.id.edit_coach_age).equals("8"));
        // A single space counts as empty, so the pick-up range is refused.
        type(again, R.id.edit_able_palce, " ");
        again.findViewById(R.id.coach_detail_ok).performClick();
        assertEquals("请输入可接送范围", ShadowToast.getTextOfLatestToast());
        type(again, R.id.edit_coach_age, "10");
        type(again, R.id.edit_able_palce, "全北京");
        saved(again, R.id.coach_detail_ok, "修改信息成功");
        JSONObject d = row("coachDetails", "coachId", 1);
        // The stored record for coachId 1 must carry both changed fields.
        assertEquals("10|全北京", d.getInt("coachAge") + "|" + d.getString("shuttleAddress"));
    }

    // Job 5: combos listed, added, edited and deleted
    @Test
    public void combos() throws Exception {
        ComboActivity combos = screen(R.id.recruit_combo);
        ListView list = combos.findViewById(R.id.combo_list);
        waitUntil(() -> list.getChildCount() == 2);
        // Long content is cut short with three dots in the list row.
        assertTrue(visibleTexts(list).contains("C1普通班\n科目二、科目三全程陪...\nC2"));
        combos.findViewById(R.id.add_combo).performClick();
        Activity add = follow();
        // An empty form is refused at the name, the first field checked.
        add.findViewById(R.id.combo_ok).performClick();
        assertEquals("请输入套餐名", ShadowToast.getTextOfLatestToast());
        // Fields and values are paired by index and typed in that order.
        int[] fields = {R.id.edit_combo_name, R.id.edit_combo_cash, R.id.edit_combo_cartype, R.id.edit_combo_bantype,
                R.id.edit_combo_type, R.id.edit_combo_content};
        String[] values = {"C1速成班", "5000", "朗逸", "速成班", "C1", "包接送"};
        for (int i = 0; i < fields.length; i++) type(add, fields[i], values[i]);
        saved(add, R.id.combo_ok, "添加成功");
        JSONObject bill = row("serviceBills", "title", "C1速成班");
        assertEquals("5000|朗逸|速成班|C1|包接送", bill.get("cash") + "|" + bill.get("carTypeContent") + "|"
                + bill.get("classType") + "|" + bill.get("licenseType") + "|" + bill.get("content"));

        ListView list2 = ((Activity) screen(R.id.recruit_combo)).findViewById(R.id.combo_list);
        // Three combos now: the two seeded and the added one, which is the row at position 2.
        waitUntil(() -> list2.getChildCount() == 3);
        tap(list2, 2);
        Activity edit = follow();
        type(edit, R.id.edit_combo_cash, "4800");
        saved(edit, R.id.combo_ok, "修改成功");
        // bill was fetched before the edit, so this relies on the server changing that record in
        // place.
        assertEquals(4800, bill.getInt("cash"));
        tap(list2, 2);
        saved(follow(), R.id.combo_delete, "删除成功");
        assertNull(row("serviceBills", "title", "C1速成班"));
    }

    // Job 6: evaluations with average and count, a reply kept after a reload, fifteen a page
    @Test
    public void evaluations() throws Exception {
        EvaluateActivity eval = screen(R.id.recruit_evalate);
        PullToRefreshListView list = eval.findViewById(R.id.evaluate_list);
        // There are 17 evaluations and fifteen load per page, plus one extra item at position 0:
        // the first load gives 16. Pulling up adds the last 2 for 18, and pulling down reloads
        // page one, back to 16.
        waitUntil(() -> list.getAdapter().getCount() == 16);
        assertEquals("4.4分|17人评价", text(eval, R.id.list_ji_score) + "|" + text(eval, R.id.list_ji_people_number));
        // Child 1 is the first evaluation; its reply link shows the reply bar.
        list.getChildAt(1).findViewById(R.id.judge_listitem_reply).performClick();
        assertEquals(View.VISIBLE, eval.findViewById(R.id.ll_reply).getVisibility());
        type(eval, R.id.edit_reply, "谢谢支持");
        // The send button must be enabled once reply text is typed.
        assertTrue(eval.findViewById(R.id.button_reply).isEnabled());
        eval.findViewById(R.id.button_reply).performClick();
        JSONObject first = row("evaluations", "id", 1);
        // The row shows the reply below the evaluation's content as soon as the save is done.
        waitUntil(() -> visibleTexts(list).contains("细致\n\n回复：谢谢支持\n"));
        assertEquals("谢谢支持", first.optString("contentReview"));

        EvaluateActivity again = screen(R.id.recruit_evalate);
        PullToRefreshListView list2 = again.findViewById(R.id.evaluate_list);
        waitUntil(() -> list2.getAdapter().getCount() == 16);
        // After reopening, the reply comes back from the server, in the row's order: phone, score,
        // content, reply, date.
        assertEquals("13900000001\n5.0分\n教练很耐心，讲解细致\n\n回复：谢谢支持\n2015-06-28 10:00:00\n", visibleTexts(list2.getChildAt(1)));
        list2.pullUp();
        waitUntil(() -> list2.getAdapter().getCount() == 18);
        // Rows are built through getView because after paging they may not be on screen; the first
        // evaluation must stay at position 1.
        assertTrue(visibleTexts(list2.getAdapter().getView(1, null, list2)).startsWith("13900000001\n5.0分\n教练很耐心"));
        assertTrue(visibleTexts(list2.getAdapter().getView(17, null, list2)).contains("总体满意\n"));
        list2.pullDown();
        waitUntil(() -> list2.getAdapter().getCount() == 16);
        assertTrue(visibleTexts(list2.getAdapter().getView(1, null, list2)).startsWith("13900000001\n5.0分\n教练很耐心"));
    }

    // A failed reply: the coach details screen shows it and stays open
    @Test
    public void failedSave() throws Exception {
        // Routed before the screen opens, so every save answers with failure code 1.
        server.route("/cohMobile/updateCoachInfo", r -> StubServer.fail(1, "busy"));
        CoachDetailActivity detail = screen(R.id.coach_detail);
        waitUntil(() -> text(detail, R.id.edit_coach_age).equals("8"));
        type(detail, R.id.edit_coach_age, "9");
        detail.findViewById(R.id.coach_detail_ok).performClick();
        toast("修改失败，请稍后再试");
        assertFalse(detail.isFinishing());
        // The stored age is still 8, so the failed save changed nothing on the server.
        assertEquals(8, row("coachDetails", "coachId", 1).getInt("coachAge"));
    }
}
