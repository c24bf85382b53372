/*
 * Runs the settings screen, whose rows open the password, feedback and about pages, dial the
 * support number, check for updates and log out. The update check posts to the version endpoint
 * and VersionCallback decides whether to offer a dialog. UpdateConfirmListener then calls back
 * into downloadApk, whose ApkDownloadCallback installs the file. The voice reminder setting lives
 * in the voiceRemind field and in the "voiceremind" preference, and VoiceToggleListener flips
 * both.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.android.volley.Response;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.ui.login.LoginActivity;
import com.sylavan.ecoach.umeng.UmengHelper;

import java.io.File;
import java.util.HashMap;

public class SettingActivity extends PortraitSlideActivity implements
        View.OnClickListener {

    private RelativeLayout updateLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout modifyPassLayout;
    private RelativeLayout contactUsLayout;
    private Button logoutButton;
    /**
     * Package-private so VoiceToggleListener can flip the field and re-check the toggle.
     */
    ToggleButton voiceToggle;
    boolean voiceRemind;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    /**
     * Success goes to VersionCallback and Volley errors go to UpdateErrorListener, which only
     * prints the stack trace, so a failed check shows the user nothing.
     */
    private void checkUpdate() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("softKey", "coh_client.apk");
        ApiClient.post("/queryVersion", params, createUpdateCallback(),
                new UpdateErrorListener(this));
    }

    /**
     * Called from UpdateConfirmListener with the path taken from the version reply.
     */
    final void downloadApk(String apkUrl) {
        File apkFile;
        // Writes to the external storage root as ecoach.apk when that storage is mounted, and
        // otherwise to the app's internal files directory as edrive.apk.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            apkFile = new File(
                    Environment.getExternalStorageDirectory() + File.separator,
                    "ecoach.apk");
        else
            apkFile = new File(getFilesDir() + File.separator, "edrive.apk");
        LogUtil.info("SettingActivity", "apk path:" + apkFile.getAbsolutePath());
        ProgressDialog loadingDialog = createProgressDialog();
        loadingDialog.show();
        // The callback gets the same dialog and file, so it can update and dismiss the dialog and
        // install the file.
        ApiClient.download(apkUrl, apkFile,
                new ApkDownloadCallback(this, loadingDialog, apkFile));
    }

    private Response.Listener<String> createUpdateCallback() {
        return new VersionCallback(this);
    }

    /**
     * A horizontal dialog with a maximum of 100, so progress values are percentages; the back key
     * can cancel it but touches outside it cannot.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIcon(R.drawable.ic_launcher);
        progressDialog.setTitle("提示");
        progressDialog.setMax(100);
        progressDialog.setMessage(getString(R.string.str_splash_downloading));
        return progressDialog;
    }

    private void initViews() {
        updateLayout = (RelativeLayout) findViewById(R.id.setting_rl_update_software);
        feedbackLayout = (RelativeLayout) findViewById(R.id.setting_rl_feedback);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.setting_rl_aboutus);
        logoutButton = (Button) findViewById(R.id.setting_btn_logout);
        modifyPassLayout = (RelativeLayout) findViewById(R.id.setting_rl_modify_pass);
        contactUsLayout = (RelativeLayout) findViewById(R.id.setting_rl_contactus);
        voiceToggle = (ToggleButton) findViewById(R.id.setting_tgb_voice);
        // A missing preference counts as enabled.
        voiceRemind = PrefUtil.getBoolean(this, "voiceremind", true);
        voiceToggle.setChecked(voiceRemind);

        updateLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        modifyPassLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        voiceToggle.setOnClickListener(new VoiceToggleListener(this));
    }

    /**
     * The logout post is sent without waiting for its reply, and local state is cleared at once:
     * auto-login is turned off and the password saved by PasswordCallback is removed.
     */
    private void logout() {
        ApiClient.post("/cohMobile/cohLoginOut", new LogoutCallback(this));
        PrefUtil.putBoolean(this, "autologin", false);
        PrefUtil.remove(this, "lastLoginpwd");
        LogUtil.info("SettingActivity", "autologin flag has removed.");
        UmengHelper.onLogout(getApplicationContext());
        // The login screen is started with an "isout" extra of 5, and this screen finishes so the
        // back key does not return to it.
        Intent intent = LoginActivity.newIntent(this);
        intent.putExtra("isout", 5);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.setting_rl_modify_pass:
            startActivity(ModifyPasswordActivity.newIntent(this));
            break;
        case R.id.setting_rl_update_software:
            checkUpdate();
            break;
        case R.id.setting_rl_feedback:
            startActivity(FeedbackActivity.newIntent(this));
            break;
        case R.id.setting_rl_contactus:
            // ACTION_CALL dials the number from the string resource directly, without the dialer's
            // confirmation step, and needs the CALL_PHONE permission.
            Intent callIntent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + getString(R.string.str_setting_our_phone_number)));
            startActivity(callIntent);
            break;
        case R.id.setting_rl_aboutus:
            // The about row opens the web page in InfoActivity. AboutUsActivity is opened instead
            // by VersionCallback when no update exists.
            Intent intent = new Intent(this, InfoActivity.class);
            intent.putExtra("title", "关于e驾");
            intent.putExtra("url", "/static/services/aboutUs.html");
            startActivity(intent);
            break;
        case R.id.setting_btn_logout:
            logout();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }
}
