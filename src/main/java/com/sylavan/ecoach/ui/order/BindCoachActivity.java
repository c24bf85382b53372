/*
 * Screen for a student's request to bind with this coach. It opens either from a message list (tag
 * "message", with each field as its own extra) or from a push (a BindCoachPushDataWithEnroll under
 * "bind", plus a vibration). Both paths fill the same fields, which are displayed and then used by
 * sendBindRequest to send the coach's decision. The action buttons stay visible only when the read
 * flag is 0.
 */
package com.sylavan.ecoach.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.umeng.BindCoachPushDataWithEnroll;
import com.sylavan.ecoach.widget.RoundImageView;

import java.util.HashMap;

/**
 * 学员请求绑定信息页
 */
public class BindCoachActivity extends Activity implements View.OnClickListener {

    private String phone;
    private String stuName;
    private String content;
    private String enrollId;
    private String url;
    private int pushLogId;
    /**
     * Set only on the message path; on the push path it keeps the default 0, so the buttons stay
     * visible.
     */
    private int readFlag;

    public static Intent createIntent(Context context, BindCoachPushDataWithEnroll pushData) {
        Intent intent = new Intent(context, BindCoachActivity.class);
        intent.putExtra("bind", pushData);
        return intent;
    }

    private void sendBindRequest(boolean isAgreeBinding) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stuEnrollId", enrollId);
        // Agreeing sends 2 and ignoring sends 1.
        params.put("bindStatus", String.valueOf(isAgreeBinding ? 2 : 1));
        // Sends "-1" when the message path had no pushLogId extra.
        params.put("pushLogId", pushLogId + "");
        ApiClient.request("/cohMobile/editBindStatus", params, new BindCoachResponseHandler(this),
                new BindCoachErrorListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindcoach_btn_confirm:// 同意绑定
                sendBindRequest(true);
                // Only the pressed button is disabled, which stops a second request from it.
                v.setEnabled(false);
                break;
            case R.id.bindcoach_btn_ignore:// 忽略
                sendBindRequest(false);
                v.setEnabled(false);
                break;
            case R.id.bindcoach_btn_wite:// 稍后处理
                // Closes the screen without sending any request.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_coach);

        if ("message".equals(getIntent().getStringExtra("tag"))) {
            url = getIntent().getStringExtra("url");
            stuName = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            content = getIntent().getStringExtra("content");
            readFlag = getIntent().getIntExtra("isRead", -1);
            pushLogId = getIntent().getIntExtra("pushLogId", -1);
            // The int extra is turned into a string; if it is missing, "-1" is sent.
            enrollId = String.valueOf(getIntent().getIntExtra("stuEnrollId", -1));
            // Only the message path lets a touch outside the window close it.
            setFinishOnTouchOutside(true);
        } else {
            BindCoachPushDataWithEnroll pushData = (BindCoachPushDataWithEnroll) getIntent()
                    .getSerializableExtra("bind");
            url = pushData.avatar;
            stuName = pushData.name;
            phone = pushData.phoneNumber;
            content = pushData.content;
            enrollId = pushData.enrollId;
            pushLogId = pushData.pushLogId;
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates only if the device has a vibrator.
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(getResources().getInteger(R.integer.viborator_time_neworder));
            }
        }

        ((TextView) findViewById(R.id.bindcoach_tv_name)).setText(stuName);
        ((TextView) findViewById(R.id.bindcoach_tv_phone)).setText(phone);
        ((TextView) findViewById(R.id.bindcoach_tv_addinfo)).setText(content);
        RoundImageView avatarView = (RoundImageView) findViewById(R.id.bindcoach_rimg_avatar);
        // An empty or null URL leaves the layout's own image in place.
        if (!TextUtils.isEmpty(url)) {
            ApiClient.loadImage(avatarView, url, R.drawable.default_personal_avatar);
        }
        Button confirmBtn = (Button) findViewById(R.id.bindcoach_btn_confirm);
        Button ignoreBtn = (Button) findViewById(R.id.bindcoach_btn_ignore);
        Button waitBtn = (Button) findViewById(R.id.bindcoach_btn_wite);
        // Any value other than 0 hides all three buttons, including the -1 default when the
        // message path has no "isRead" extra.
        if (readFlag != 0) {
            confirmBtn.setVisibility(View.GONE);
            ignoreBtn.setVisibility(View.GONE);
            waitBtn.setVisibility(View.GONE);
        }
        confirmBtn.setOnClickListener(this);
        ignoreBtn.setOnClickListener(this);
        waitBtn.setOnClickListener(this);
    }
}
