/*
 * Shows the current coach's profile from MainApp and lets the coach replace the avatar. A tap on
 * the avatar opens a source dialog, and the result arrives in onActivityResult. That method sends
 * the chosen image to the system crop action, then shows, saves and uploads the cropped bitmap.
 * The file returned by getAvatarFile is shared by request 8193, the saved crop and the upload.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.BitmapUtil;
import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.UriUtil;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.ui.login.Coach;
import com.sylavan.ecoach.widget.RoundImageView;

import java.io.File;
import java.io.IOException;

public class ViewProfileActivity extends PortraitSlideActivity {
    private TextView carNoView;
    private TextView certNoView;
    private TextView checkStatusView;
    private TextView nameView;
    private TextView phoneView;
    private TextView schoolView;
    /**
     * Package-private field; onActivityResult replaces its bitmap after cropping.
     */
    RoundImageView avatarView;

    public static Intent newIntent(Context context) {
        return new Intent(context, ViewProfileActivity.class);
    }

    /**
     * Throws IllegalStateException before touching any view when MainApp holds no coach, so the
     * coach must be set before this screen opens.
     */
    private void initViews() {
        Coach coach = MainApp.getInstance().getCoach();
        if (coach == null)
            throw new IllegalStateException(
                    "The coach information should alreay be setted!");
        this.nameView = ((TextView) findViewById(R.id.viewprofile_tv_name));
        this.schoolView = ((TextView) findViewById(R.id.viewprofile_tv_school));
        this.carNoView = ((TextView) findViewById(R.id.viewprofile_tv_carno));
        this.phoneView = ((TextView) findViewById(R.id.viewprofile_tv_phone));
        this.certNoView = ((TextView) findViewById(R.id.viewprofile_tv_certno));
        this.checkStatusView = ((TextView) findViewById(R.id.viewprofile_tv_ischeck));
        this.avatarView = ((RoundImageView) findViewById(R.id.viewprofile_rimg_avatar));

        // Audit status codes 1, 2, 3 and 0 map to their status strings; any other value leaves the
        // layout's text unchanged.
        if (MainApp.getInstance().getCoach().getAuditStatus() == 1) {
            this.checkStatusView.setText(getString(R.string.str_pcenter_status_audit_txt_pass)); // 通过
        } else if (MainApp.getInstance().getCoach().getAuditStatus() == 2) {
            this.checkStatusView.setText(getString(R.string.str_pcenter_status_audit_txt_fail));// 未通过
        } else if (MainApp.getInstance().getCoach().getAuditStatus() == 3) {
            this.checkStatusView.setText(getString(R.string.str_pcenter_status_audit_txt_ing));// 正在审核
        } else if (MainApp.getInstance().getCoach().getAuditStatus() == 0){
            this.checkStatusView.setText(getString(R.string.str_pcenter_status_audit_txt_no));// 未审核
        }

        this.nameView.setText(coach.getName());
        this.schoolView.setText(coach.getSchool());
        this.carNoView.setText(coach.getCarNo());
        this.phoneView.setText(coach.getPhoneNumber());
        this.certNoView.setText(coach.getCertNo());
        // The avatar is fetched by id through ApiClient, which is also given the default avatar
        // drawable.
        ApiClient.loadImage(this.avatarView, coach.getAvatarId(),
                R.drawable.default_personal_avatar);
        this.avatarView.setOnClickListener(new AvatarClickListener(this));
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(File avatarFile) {
        // The upload result goes to AvatarUploadListener, which is given this activity.
        ApiClient.upload(avatarFile, "/cohMobile/updateCohHead",
                new AvatarUploadListener(this));
    }

    /**
     * Always returns avatar.jpg in the image directory. When the file is missing it first creates
     * the parent directories and an empty file; an IOException is printed and the File is still
     * returned.
     */
    final File getAvatarFile() {
        File avatarFile = new File(ImageDirUtil.getImageDir(), "avatar.jpg");
        if (!avatarFile.exists()) {
            avatarFile.getParentFile().mkdirs();
            try {
                avatarFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return avatarFile;
    }

    /**
     * Asks the system crop action for a square crop, with a 1:1 aspect and an output size from the
     * avatar width and height resources. Setting return-data to true makes the result carry the
     * bitmap in the "data" extra, which case 8705 reads.
     */
    private void cropImage(File imageFile) {
        Uri imageUri = Uri.fromFile(imageFile);

        Intent cropIntent = new Intent();
        cropIntent.setAction("com.android.camera.action.CROP");
        cropIntent.setDataAndType(imageUri, "image/*");

        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", getResources().getInteger(R.integer.avatar_width));
        cropIntent.putExtra("outputY", getResources().getInteger(R.integer.avatar_height));
        cropIntent.putExtra("return-data", true);

        // 8705 is the request code matched in onActivityResult.
        startActivityForResult(cropIntent, 8705);
    }

    /**
     * The list items come from the photo source array, and PhotoSourceListener gets this activity
     * and is told which item was chosen.
     */
    final void showPhotoSourceDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.str_register_photo_select_source)
                .setItems(R.array.str_register_photo_source,
                        new PhotoSourceListener(this)).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8449:
                    // Resolves the returned content URI to a file path and crops that file.
                    cropImage(new File(UriUtil.getPathFromUri(this, data.getData())));
                    break;
                case 8193:
                    // For this request code, the shared avatar file is cropped.
                    cropImage(getAvatarFile());
                    break;
                case 8705:
                    Bitmap avatarBitmap = (Bitmap) data.getParcelableExtra("data");
                    this.avatarView.setImageBitmap(avatarBitmap);
                    // Saves to the avatar file at the configured JPEG quality before uploading,
                    // because the upload reads that same file.
                    BitmapUtil.saveBitmap(getAvatarFile().getAbsolutePath(),
                            avatarBitmap, Bitmap.CompressFormat.JPEG, 
                            getResources().getInteger(R.integer.avatar_file_compress_quality),
                            this);
                    uploadAvatar(getAvatarFile());
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        initViews();
    }
}
