/*
 * Second profile step, where four certificate photos are chosen, uploaded one by one and then
 * submitted. For each slot 0 to 3 there are parallel entries: a PhotoItem with path and state, a
 * PhotoItemHolder with its views, and a default local file path. Picking a photo ends in
 * onActivityResult, which shows the image, stores state 1 for the slot in preferences and uploads
 * the file with a per-slot callback. submitCertificates later sends whatever is stored in
 * preferences under certimg0 to certimg3. When created with step 4, the fragment asks the server
 * for earlier certificates and fills the slots through handleUploaded.
 */
package com.sylavan.ecoach.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.umeng.UmengPageFragment;
import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.UriUtil;
import com.sylavan.ecoach.widget.RoundProgress;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料第二步：上传四张证照
 */
public class UploadCertifyFragment extends UmengPageFragment {

    /**
     * Preference keys for each slot's state; the array index is the slot number.
     */
    static String[] certKeys = { "certstate0", "certstate1", "certstate2", "certstate3" };

    /**
     * All three arrays have length 4, share the slot index, and are filled in onCreateView.
     */
    final PhotoItem[] imageItems = new PhotoItem[4];
    final PhotoItemHolder[] imageViews = new PhotoItemHolder[4];
    final String[] photoPaths = new String[4];
    Handler handler;
    CertifyCallback stepListener;
    int step;

    static UploadCertifyFragment newInstance(int step) {
        UploadCertifyFragment fragment = new UploadCertifyFragment();
        Bundle args = new Bundle();
        args.putInt("step", step);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Preference key for a slot's image value; for example, slot 2 gives "certimg2".
     */
    String getImageKey(int slot) {
        return "certimg" + slot;
    }

    /**
     * Creates the parent directories so a file can later be written at the path; the fragment
     * argument is not used.
     */
    static File getImageFile(Fragment fragment, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        return file;
    }

    static void showPhotoOptions(UploadCertifyFragment fragment, String path, int slot) {
        new AlertDialog.Builder(fragment.getActivity())
                .setItems(R.array.str_register_photo_options,
                        new ImageActionDialogListener(fragment, slot, path)).create().show();
    }

    void addPhoto(String path, int slot) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.str_register_photo_select_source)
                .setItems(R.array.str_register_photo_source,
                        new PhotoSourceListener(this, path, slot)).create().show();
    }

    /**
     * Updates both the path array and the item so they stay the same.
     */
    void setImagePath(String path, int slot) {
        photoPaths[slot] = path;
        imageItems[slot].path = path;
    }

    void submitCertificates() {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < 4; i++) {
            // Values are read from preferences, not from photoPaths, so the request reflects
            // whatever was last stored under each certimg key.
            params.put("cert" + i, PrefUtil.getString(getActivity(), getImageKey(i)));
        }
        ApiClient.request("/cohMobile/submitCohCert", params, new ProfileSaveCallback(this), null);
    }

    /**
     * 认证失败时载入上次提交的证照
     */
    void handleUploaded(String response) {
        try {
            JSONArray certs = new JSONObject(response).getJSONArray("info");
            // Stops at the shorter of the server list and the four slots, so extra entries are
            // ignored.
            for (int i = 0; i < certs.length() && i < 4; i++) {
                imageItems[i].path = certs.getString(i);
                imageItems[i].state = 4;
                // State 4 and the returned path are stored in preferences as well as in memory, so
                // a recreated view restores them.
                PrefUtil.put(getActivity(), certKeys[i], 4);
                PrefUtil.put(getActivity(), getImageKey(i), imageItems[i].path);
                ApiClient.loadImage(imageViews[i].photoView, imageItems[i].path, R.drawable.login_cert_default);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement CertifyCallback.
        stepListener = (CertifyCallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_certify, container, false);
        // Expects arguments set by newInstance; getArguments() is null otherwise.
        step = getArguments().getInt("step");
        handler = new ImageProgressHandler(this);
        String[] titles = getResources().getStringArray(R.array.str_register_cert_titles);
        int[] slotIds = { R.id.certify_item_0, R.id.certify_item_1, R.id.certify_item_2, R.id.certify_item_3 };
        for (int i = 0; i < 4; i++) {
            View slot = view.findViewById(slotIds[i]);
            PhotoItemHolder holder = new PhotoItemHolder(this);
            holder.photoView = (ImageView) slot.findViewById(R.id.certify_img_photo);
            holder.titleView = (TextView) slot.findViewById(R.id.certify_tv_title);
            holder.progressBar = (RoundProgress) slot.findViewById(R.id.certify_progress);
            holder.container = (RelativeLayout) slot.findViewById(R.id.certify_layout_progress);
            holder.titleView.setText(titles[i]);
            imageViews[i] = holder;

            // Default file for each slot in the image directory, cert0.jpg to cert3.jpg.
            photoPaths[i] = new File(ImageDirUtil.getImageDir(), "cert" + i + ".jpg").getPath();
            imageItems[i] = new PhotoItem();
            imageItems[i].path = photoPaths[i];
            // The state is read back from preferences, so it survives recreating the fragment.
            imageItems[i].state = PrefUtil.getInt(getActivity(), certKeys[i]);
            slot.setOnClickListener(new PhotoItemClickListener(this, i));
        }
        view.findViewById(R.id.certify_btn_submit).setOnClickListener(new CertificateSubmitListener(this));
        view.findViewById(R.id.certify_btn_prev).setOnClickListener(new NextStepClickListener(this));
        if (step == 4) {
            ApiClient.request("/cohMobile/queryCohCert", new HashMap<String, String>(),
                    new UploadResultCallback(this), null);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the slot unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        int slot;
        String path;
        // The slot is the offset from a base code. Codes of 12545 or above resolve a Uri from the
        // result, for example 12547 gives slot 2. Lower codes use the slot's preset file, for
        // example 12290 gives slot 1.
        if (requestCode >= 12545) {
            slot = requestCode - 12545;
            path = UriUtil.getPathFromUri(getActivity(), data.getData());
        } else {
            slot = requestCode - 12289;
            path = photoPaths[slot];
        }
        imageItems[slot].path = path;
        imageItems[slot].state = 1;
        PrefUtil.put(getActivity(), certKeys[slot], 1);
        imageViews[slot].photoView.setImageBitmap(BitmapFactory.decodeFile(path));
        // Progress is reset and the overlay shown before the upload starts, so the callback's
        // updates begin from zero on a visible bar.
        imageViews[slot].progressBar.setProgress(0);
        imageViews[slot].container.setVisibility(View.VISIBLE);
        ApiClient.upload(new File(path), "/cohMobile/uploadCertImg", new CertifyUploadCallback(this, slot));
    }
}
