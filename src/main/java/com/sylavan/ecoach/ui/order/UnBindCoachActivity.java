/*
 * Shows a student's request to unbind and lets the coach agree, ignore or postpone. It starts in
 * one of two ways. From a message list, tag "message" comes with the details as separate extras.
 * From a push, a BindCoachPushData sits under "unbind", as built by createIntent. Agree and ignore
 * each send one request and disable their button, and UnBindResponseHandler and
 * UnBindErrorListener close the screen afterwards.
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
import com.sylavan.ecoach.umeng.BindCoachPushData;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.widget.RoundImageView;

import java.util.HashMap;

/**
 * 学员请求解除绑定信息页
 */
public class UnBindCoachActivity extends Activity implements View.OnClickListener {

    private String phone;
    private String stuName;
    private String content;
    private String enrollId;
    private String url;
    private int pushLogId;
    /**
     * Comes from the isRead extra and defaults to -1; any value other than 0 hides all three
     * buttons.
     */
    private int readFlag;
    private BindCoachPushData pushData;
    /**
     * 1 when started from a message and 0 from a push. It decides whether the device vibrates and
     * how the views are filled.
     */
    private int fromMessage = 0;

    /**
     * 创建新intent
     */
    public static Intent createIntent(Context context, BindCoachPushData pushData) {
        Intent intent = new Intent(context, UnBindCoachActivity.class);
        intent.putExtra("unbind", pushData);
        return intent;
    }

    /**
     * 向Server发送解绑请求
     * @param isAgreeBinding 是否同意
     */
    private void sendUnbindRequest(boolean isAgreeBinding) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stuId", enrollId);
        // unbindStatus is 2 when agreeing and 1 when ignoring.
        params.put("unbindStatus", String.valueOf(isAgreeBinding ? 2 : 1));
        // On the message path, a missing pushLogId extra is sent as "-1".
        params.put("pushLogId", pushLogId + "");
        ApiClient.request("/cohMobile/editStuEnrollInfoStatus", params, new UnBindResponseHandler(this),
                new UnBindErrorListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindcoach_btn_confirm:// 同意绑定
                sendUnbindRequest(true);
                // Disabling the pressed button stops it from sending again, while the other button
                // stays enabled.
                v.setEnabled(false);
                break;
            case R.id.bindcoach_btn_ignore:// 忽略
                // 向服务器发送无视
                sendUnbindRequest(false);
                v.setEnabled(false);
                break;
            case R.id.bindcoach_btn_wite:// 稍后处理
                // Postponing only closes the screen; nothing is sent to the server.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unbind_coach);

        // 初始化数据
        try {
            // Only the exact tag "message" selects the message path. Every other tag, including
            // none, is treated as a push.
            if("message".equals(getIntent().getStringExtra("tag"))){
                url = getIntent().getStringExtra("url");
                stuName = getIntent().getStringExtra("name");
                phone = getIntent().getStringExtra("phone");
                content = getIntent().getStringExtra("content");
                readFlag = getIntent().getIntExtra("isRead", -1);
                pushLogId = getIntent().getIntExtra("pushLogId", -1);
                // A missing stuEnrollId becomes the text "-1", which is later sent as stuId.
                enrollId  = String.valueOf(getIntent().getIntExtra("stuEnrollId", -1));
                // Lets a touch outside the window close the screen, only on the message path.
                setFinishOnTouchOutside(true);
                fromMessage = 1;
            }else{
                // A missing or wrongly typed extra makes this line or the next one throw. The
                // catch below then closes the screen.
                pushData = (BindCoachPushData) getIntent().getSerializableExtra("unbind");
                enrollId = pushData.studentId+"";
                pushLogId = pushData.pushLogId;
                fromMessage = 0;
            }
        } catch (Exception e) {
            LogUtil.d("UnBindCoachActivity", "FATAL ERROR: extra value must be instance of NewOrderPushData.");
            finish();
            // Returning here stops setup, so no views are filled for a screen that is closing.
            return;
        }


        // 初始震动效果
        if(fromMessage != 1){
            // Only push-started screens vibrate, for the duration in the viborator_time_neworder
            // resource, and only when the device has a vibrator.
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(getResources().getInteger(R.integer.viborator_time_neworder));
            }
        }
        // 初始化界面
        TextView nameView = (TextView) findViewById(R.id.bindcoach_tv_name);
        TextView phoneView = (TextView) findViewById(R.id.bindcoach_tv_phone);
        TextView contentView = (TextView) findViewById(R.id.bindcoach_tv_addinfo);
        RoundImageView avatarView  = (RoundImageView ) findViewById(R.id.bindcoach_rimg_avatar);
        Button confirmBtn = (Button) findViewById(R.id.bindcoach_btn_confirm);
        Button ignoreBtn = (Button) findViewById(R.id.bindcoach_btn_ignore);
        Button waitBtn = (Button) findViewById(R.id.bindcoach_btn_wite);
        if(fromMessage == 1){
            // Null or empty extras are replaced by empty strings before display.
            if(TextUtils.isEmpty(stuName)) stuName = "";
            if(TextUtils.isEmpty(phone)) phone = "";
            if(TextUtils.isEmpty(content)) content = "";
            nameView.setText(stuName);
            phoneView.setText(phone);
            contentView.setText(content);
            // The avatar is loaded only when a URL was given; otherwise the layout's image stays.
            if(!TextUtils.isEmpty(url)){
                ApiClient.loadImage(avatarView , url,R.drawable.default_personal_avatar);
            }
            if(readFlag!=0){
                confirmBtn.setVisibility(View.GONE);
                ignoreBtn.setVisibility(View.GONE);
                waitBtn.setVisibility(View.GONE);
            }
        }else{
            nameView.setText(pushData.name);
            phoneView.setText(pushData.phoneNumber);
            contentView.setText(pushData.content);
            // The push path loads the avatar straight from pushData without checking for an empty
            // address.
            ApiClient.loadImage(avatarView, pushData.avatar,
                    R.drawable.default_personal_avatar);
        }

        // 绑定事件
        confirmBtn.setOnClickListener(UnBindCoachActivity.this);
        ignoreBtn.setOnClickListener(UnBindCoachActivity.this);
        waitBtn.setOnClickListener(UnBindCoachActivity.this);
    }
}
