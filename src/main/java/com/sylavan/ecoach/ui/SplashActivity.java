/*
 * Splash screen that decides between a paged intro and a timed splash, checks the server for a
 * newer version, and then logs in automatically or opens LoginActivity. onCreate asks
 * checkFirstUse whether this is a first launch or an upgraded install. If so, it builds the image
 * pager with dot indicators. Otherwise it hides the pager and posts messages 1 and 3 to
 * SplashHandler after the minimum and maximum display times. In both cases the version query runs.
 * The version callback, error listener, download listener, login callback, pager listener and
 * handler each receive this activity, so the package-visible methods here are their way back into
 * it.
 */
package com.sylavan.ecoach.ui;

import android.app.ProgressDialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Response;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.AppUtil;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.ui.login.Coach;
import com.sylavan.ecoach.ui.login.LoginActivity;
import com.sylavan.ecoach.umeng.UmengActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏页面。
 */
public class SplashActivity extends UmengActivity {

    /**
     * Holds the three dot views in page order; filled in initSplashPages. It stays null when the
     * intro pager is not built, so selectDot must only run on the paged path.
     */
    private ArrayList dots;

    private ViewPager viewPager;

    private ImageView splashImage;

    /**
     * Set once in onCreate from checkFirstUse and volatile so a read from another thread sees it.
     */
    private volatile boolean firstUse;
    
    /**
     * Created with a weak reference to this activity, so delayed messages don't hold the activity
     * alive.
     */
    SplashHandler handler;

    /**
     * The reply goes to VersionCheckCallback. Failures go to SplashErrorListener.
     */
    private void checkVersion() {
        HashMap params = new HashMap();
        params.put("softKey", "coh_client.apk");
        ApiClient.request("/queryVersion", params, createVersionCallback(), new SplashErrorListener(this));
    }

    /**
     * Marks exactly one dot selected. A pos outside 0..2 clears all three.
     */
    void selectDot(int pos) {
        for (int i = 0; i < dots.size(); i++) {
            if (i != pos) {
                ((View)dots.get(i)).setSelected(false);
            } else {
                ((View)dots.get(i)).setSelected(true);
            }
        }
    }

    /**
     * download apk from backstage server
     * 
     * @param url url of apk
     */
    void downloadApk(String url) {
        // Prefers shared external storage when it is mounted, and falls back to the app's private
        // files directory.
        String fileState = android.os.Environment.getExternalStorageState();
        File targetFile = null;
        if (Environment.MEDIA_MOUNTED.equals(fileState)) {
            targetFile =
                    new File(android.os.Environment.getExternalStorageDirectory() + File.separator,
                            "ecoach.apk");
        } else {
            // The fallback uses a different file name from the external path.
            targetFile = new File(this.getFilesDir() + File.separator + "edrive.apk");
        }

        LogUtil.debug("SplashActivity", "apk path:" + targetFile.getAbsolutePath());
        ProgressDialog dialog = this.createProgressDialog();
        dialog.show();
        // "?isU=1" is appended to the given url as is, so the url must not already carry a query
        // string. The listener gets the dialog and target file to report progress and handle the
        // finished file.
        ApiClient.download(url + "?isU=1", targetFile, new DownloadProgressListener(this,dialog,targetFile));
    }

    /**
     * login by server
     */
    private final void login(final String account, final String pwd) {
        // Sends the stored account and password as form fields. AutoLoginCallback keeps both for
        // handling the reply.
        HashMap params = new HashMap();
        params.put("username", account);
        params.put("password", pwd);
        ApiClient.post("/cohMobile/cohLogin", params, new AutoLoginCallback(this,account,pwd));

    }

    final void goToLogin(boolean register) {
        // Finishing the splash removes it from the back stack, so Back from the login screen does
        // not return here.
        this.startActivity(LoginActivity.newIntent(this));
        this.finish();
    }
    
    private Response.Listener<String> createVersionCallback(){
        return new VersionCheckCallback(this);
    }

    /**
     * Always returns a Coach, even when parsing fails. If "info" is missing, the Coach stays
     * empty. Fields not in the JSON get optX defaults. Because "mobileFlag" is read with
     * getString, a missing flag throws only after all the fields above are set, and nothing is
     * stored in preferences.
     */
    final Coach parseLoginInfo(String response) {
        Coach coach = new Coach();
        try {
            JSONObject json = new JSONObject(response);
            json = json.getJSONObject("info");
            coach.setId(json.optLong("id"));
            coach.setCarNo(json.optString("busNumber"));
            coach.setCertNo(json.optString("certificateNo"));
            coach.setName(json.optString("coachName"));
            coach.setPhoneNumber(json.optString("phone"));
            coach.setSchool(json.optString("schoolName"));
            coach.setAuditStatus(json.optInt("status"));
            coach.setPassCount(json.optInt("page"));
            coach.setAvatarId(json.optString("head"));
            coach.setOrderCount(json.optInt("orderNum"));
            coach.setRange(json.optInt("sort"));
            coach.setGoodRate((float)json.optDouble("recom"));
            coach.setStarLevel((float)(json.optDouble("score")));
            coach.setCoachLevel(json.optInt("stuNum"));
            PrefUtil.putString(this, "mobileFlag", json.getString("mobileFlag"));
        } catch (JSONException e) {
            LogUtil.error("SplashActivity", "Fail to resolve server response.");
            e.printStackTrace();
        }
        return coach;
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The user may dismiss the dialog with Back but not by tapping outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.drawable.ic_launcher);
        dialog.setTitle("提示");
        // Progress is shown on a 0–100 scale, so the listener must report percentages.
        dialog.setMax(100);
        dialog.setMessage(this.getString(R.string.str_splash_downloading));
        return dialog;
    }

    /**
     * Auto-login needs both the "autologin" flag and a non-empty saved password. Otherwise the
     * login screen opens.
     */
    final void checkAutoLogin(){
        if (PrefUtil.getBoolean(this, "autologin")) {
            String account = PrefUtil.getString(this, "lastLogin");
            String password = PrefUtil.getString(this, "lastLoginpwd");
            if (password != null && password.length() > 0) {
                LogUtil.debug("LoginActivity", "autologin["+account+"]...");
                this.login(account, password);
            } else {
                this.goToLogin(false);
            }
        } else {
            this.goToLogin(false);
        }
    }

    private final void initSplashPages() {
        // add images
        ArrayList views = new ArrayList();
        ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // The image count comes from an integer resource and must not exceed the length of
        // splash_image_ids. A missing entry gives resource id -1.
        int imgCount = this.getResources().getInteger(R.integer.spalsh_image_count);
        TypedArray imgIds = this.getResources().obtainTypedArray(R.array.splash_image_ids);
        for (int i = 0; i < imgCount; i++) {
            ImageView imgView = new ImageView(this);
            imgView.setLayoutParams(lp);
            imgView.setImageResource(imgIds.getResourceId(i, -1));
            views.add(imgView);
        }
        // The TypedArray must be recycled after use and must not be read afterwards.
        imgIds.recycle();
        // add dots
        dots = new ArrayList();
        // Three dots are looked up regardless of imgCount. "R.id.dot_0 + i" assumes the dot ids
        // are consecutive.
        for (int i = 0; i < 3; i++) {
            View view = this.findViewById(R.id.dot_0 + i);
            dots.add(view);
        }

        ((View)dots.get(0)).setSelected(true);

        SplashPagerAdapter adapter = new SplashPagerAdapter(this, views);
        // The static splash image is hidden so the pager shows on top.
        splashImage.setVisibility(View.INVISIBLE);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new SplashPageChangeListener(this, imgCount));
    }

    /**
     * Returns true on the very first launch, or when the stored "lastversion" is below the current
     * version code. For example, stored 3 and installed 4 gives true. Both preferences are
     * rewritten on every call, so a second call in the same install returns false.
     */
    private boolean checkFirstUse() {
        boolean isFirstEntry = PrefUtil.getBooleanOrDefault(this, "first", true);
        boolean result = isFirstEntry;
        int appVersion = AppUtil.getVersionCode(this);
        if (!isFirstEntry) {
            if (PrefUtil.getInt(this, "lastversion") < appVersion) {
                result = true;
            }
        }
        PrefUtil.putInt(this, "lastversion", appVersion);
        PrefUtil.putBoolean(this, "first", false);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Automatic activity duration tracking is turned off before the layout is shown.
        MobclickAgent.openActivityDurationTrack(false);
        this.setContentView(R.layout.activity_splash);
        handler=new SplashHandler(new WeakReference(this));
        viewPager = (ViewPager)this.findViewById(R.id.splash_viewpager);
        splashImage = (ImageView)this.findViewById(R.id.splash_image);
        // check if first use
        firstUse = this.checkFirstUse();
        LogUtil.debug("SplashActivity", "check first use: " + firstUse);
        // On a normal launch, message 1 is posted after the minimum time and message 3 after the
        // maximum time. These are the only places that schedule them.
        if (!firstUse) {
            viewPager.setVisibility(View.INVISIBLE);
            this.findViewById(R.id.splash_ll_dots).setVisibility(View.INVISIBLE);
            // min display time
            handler.sendEmptyMessageDelayed(1, this.getResources().getInteger(R.integer.splash_min_displaytime)); 
            // max display time
            handler.sendEmptyMessageDelayed(3, this.getResources().getInteger(R.integer.splash_max_displaytime)); 

        } else {
            this.initSplashPages();
        }
        // The version check runs on both the paged and timed paths.
        this.checkVersion();
    }
}
