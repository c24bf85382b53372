/*
 * Robolectric tests for profile completion by coach 13800000002, who is offered the completion
 * screen after logging in. Step 1 saves name, school, plate and certificate number plus an avatar.
 * Step 2 uploads four certificate photos, each as soon as it is chosen, with a progress ring on
 * its slot. Submitting is refused until every slot has uploaded; afterwards the server stores the
 * photo paths and sets audit status 3. Photos are 16x16 PNGs written by the test and handed back
 * as camera or gallery results. A blocking upload route checks that an upload which ends after
 * leaving step 2 is still recorded.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.sylavan.ecoach.ui.login.CompleteActivity;
import com.sylavan.ecoach.ui.login.ProfileFragment;
import com.sylavan.ecoach.ui.login.UploadCertifyFragment;
import com.sylavan.ecoach.ui.recruit.PreviewImageActivity;
import com.sylavan.ecoach.util.PrefUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import stubserver.StubServer;

public class ProfileCompletionTest extends ServerTestBase {
    /**
     * Certificate slot views, indexed 0 to 3.
     */
    private static final int[] SLOTS = { R.id.certify_item_0, R.id.certify_item_1, R.id.certify_item_2, R.id.certify_item_3 };

    /**
     * Provider created under the "media" authority. call answers with the given path's file URI
     * under EXTRA_STREAM.
     */
    public static class MediaScanner extends ContentProvider {
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Returns the live server record for the coach being completed, so later server edits show
     * through.
     */
    private JSONObject coach2() throws Exception {
        return StubServer.find(server.state.getJSONArray("coaches"), "phone", "13800000002");
    }

    /**
     * Creates any missing parent folders, then writes a black 16x16 RGB PNG.
     */
    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static Fragment step(CompleteActivity c) {
        return c.getFragmentManager().findFragmentById(R.id.register_frame_container);
    }

    /**
     * Waits for this exact toast, then clears toasts so the next wait cannot match a stale one.
     */
    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Logs in as the incomplete coach and presses the dialog's complete-now button; the completion
     * screen is returned.
     */
    private static CompleteActivity completeScreen() {
        login("13800000002", "123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.complete_btn_now).performClick();
        return follow();
    }

    /**
     * Each field is focused before it is filled, as a user would do. Returns only after the
     * certificate step's fragment has a view, so the slots can be clicked.
     */
    private static void fillAndSubmitProfile(CompleteActivity c) {
        String[] values = { "李明", "阳光驾校", "京B·54321", "JL1102" };
        int[] ids = { R.id.profile_edit_name, R.id.profile_edit_school, R.id.profile_edit_carno, R.id.profile_edit_certno };
        for (int i = 0; i < 4; i++) {
            EditText e = (EditText) c.findViewById(ids[i]);
            e.requestFocus();
            e.setText(values[i]);
        }
        c.findViewById(R.id.profile_btn_submit).performClick();
        toast("基本资料提交完成");
        waitUntil(() -> step(c) instanceof UploadCertifyFragment && step(c).getView() != null);
    }

    /**
     * Source 0 is the camera: the PNG is written to the path in the request's EXTRA_OUTPUT and no
     * data is returned. Source 1 is the gallery: a cached PNG is returned as the data URI. The
     * ring must be visible straight after the result and turns invisible once the upload ends.
     */
    private static void photo(CompleteActivity c, int slot, int source) throws Exception {
        c.findViewById(SLOTS[slot]).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        Intent request = shadowOf(c).getNextStartedActivityForResult().intent;
        Intent data = null;
        if (source == 0) {
            png(new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } else {
            data = new Intent().setData(Uri.fromFile(png(new File(c.getCacheDir(), "pick" + slot + ".png"))));
        }
        shadowOf(c).receiveResult(request, Activity.RESULT_OK, data);
        View ring = c.findViewById(SLOTS[slot]).findViewById(R.id.certify_layout_progress);
        assertEquals(View.VISIBLE, ring.getVisibility());
        waitUntil(() -> ring.getVisibility() == View.INVISIBLE);
    }

    // Complete the profile, step 1
    @Test
    public void profileStepStoresDataAndAvatar() throws Exception {
        CompleteActivity c = completeScreen();
        c.findViewById(R.id.profile_img_avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File avatar = png(new File(c.getCacheDir(), "avatar.png"));
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        // A dialog shows while the avatar uploads.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JSONObject coach = coach2();
        waitUntil(() -> coach.optString("head").startsWith("/upload/"));
        fillAndSubmitProfile(c);
        assertEquals("李明", coach.getString("coachName"));
        assertEquals("阳光驾校", coach.getString("schoolName"));
        assertEquals("京B·54321", coach.getString("busNumber"));
        assertEquals("JL1102", coach.getString("certificateNo"));
        // The file the server serves at the stored head path is as long as the uploaded avatar.
        assertEquals(avatar.length(), new URL("http://localhost:18080" + coach.getString("head")).openStream().readAllBytes().length);
        assertEquals("李明", MainApp.getInstance().getCoach().getName());
        assertTrue(c.findViewById(R.id.register_tv_step_upload).isEnabled());
    }

    // Complete the profile, step 2; an upload that ends after the step was left is kept
    @Test
    public void certificateStepUploadsFourPhotosAndSubmits() throws Exception {
        CompleteActivity c = completeScreen();
        fillAndSubmitProfile(c);
        // The upload handler blocks on this latch, so slot 3's upload is still running when the
        // test goes back a step.
        CountDownLatch upload = new CountDownLatch(1);
        server.route("/cohMobile/uploadCertImg", r -> {
            upload.await();
            String path = "/attachment/cert_" + server.nextId() + ".jpg";
            server.serveFile(path, r.files.get("file"));
            return StubServer.ok(null).put("uri", path);
        });
        c.findViewById(SLOTS[3]).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(new File(c.getCacheDir(), "early.png")))));
        c.findViewById(R.id.certify_btn_prev).performClick();
        upload.countDown();
        // Once released, the upload's result still lands after step 2 was left: the certstate3
        // preference reaches 2 and certimg3 holds the server path.
        waitUntil(() -> PrefUtil.getInt(c, "certstate3") == 2 && PrefUtil.getString(c, "certimg3").startsWith("/attachment/"));
        waitUntil(() -> step(c) instanceof ProfileFragment && step(c).getView() != null);
        // Going back keeps the name typed in step 1.
        assertEquals("李明", ((EditText) c.findViewById(R.id.profile_edit_name)).getText().toString());
        fillAndSubmitProfile(c);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(MediaScanner.class).create("media");
        photo(c, 0, 0);
        for (int i = 1; i < 3; i++) photo(c, i, 1);
        while (nextStarted() != null) ;
        // On a slot that already has a photo, item 0 opens a preview of that photo instead of the
        // camera.
        c.findViewById(SLOTS[1]).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent preview = nextStarted();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("image").endsWith("pick1.png"));

        // Slot 3's gallery request is left unanswered, so submit is refused and the audit status
        // stays 0.
        c.findViewById(SLOTS[3]).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        c.findViewById(R.id.certify_btn_submit).performClick();
        toast("证件照片尚未全部上传完成");
        assertEquals(0, coach2().getInt("status"));

        photo(c, 3, 1);
        c.findViewById(R.id.certify_btn_submit).performClick();
        toast("资料提交成功，请等待审核");
        waitUntil(c::isFinishing);
        JSONArray certs = coach2().getJSONArray("certs");
        assertEquals(3, coach2().getInt("status"));
        for (int i = 0; i < 4; i++) assertTrue(certs.getString(i).startsWith("/attachment/"));
        assertEquals(3, MainApp.getInstance().getCoach().getAuditStatus());
        // Slot 0 and slot 3 got different stored paths, so each upload kept its own file.
        assertFalse(certs.getString(0).equals(certs.getString(3)));
    }
}
