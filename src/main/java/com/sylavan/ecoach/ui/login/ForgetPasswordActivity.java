/*
 * Resets a forgotten password: the user enters a phone number, requests a verification code, then
 * submits the code with a new password. Code sending and input watching are handed to helper
 * listeners created in initViews. The confirm button calls submitReset, which posts to the reset
 * endpoint and passes the reply to ForgetPasswordResetCallback. A phone number in the launch
 * intent prefills the form.
 */
package com.sylavan.ecoach.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.EncryptUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码重置逻辑控制
 */
public class ForgetPasswordActivity extends PortraitSlideActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText vcodeEdit;
    private EditText passwordEdit;

    Button verifyButton;

    Button confirmButton;

    public ForgetPasswordActivity() {
    }

    /**
     * 构建启动intent
     */
    public static final Intent newIntent(Context context, String mobile) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        // A null mobile leaves the extra out, so onCreate reads null and keeps the phone field
        // empty.
        if (mobile != null) {
            intent.putExtra("phone", mobile);
        }
        return intent;
    }

    /**
     * 关联控件并设置监听
     */
    private void initViews() {
        this.phoneEdit = (EditText) findViewById(R.id.forgetpwd_edit_phone);
        this.vcodeEdit = (EditText) findViewById(R.id.forgetpwd_edit_vcode);
        this.passwordEdit = (EditText) findViewById(R.id.forgetpwd_edit_pwd);
        this.verifyButton = (Button) findViewById(R.id.forgetpwd_btn_verify);
        this.confirmButton = (Button) findViewById(R.id.forgetpwd_btn_confirm_reset);

        this.verifyButton.setOnClickListener(new ForgetPasswordVcodeSender(this, this, this.phoneEdit,
                this.verifyButton, this.vcodeEdit));
        // The watchers are registered before onCreate prefills the phone, so they also see that
        // prefilled text.
        this.phoneEdit.addTextChangedListener(new ForgetPasswordPhoneWatcher(this));
        this.vcodeEdit.addTextChangedListener(new ForgetPasswordVcodeWatcher(this));

        this.confirmButton.setOnClickListener(this);
    }

    /**
     * 提交重置密码请求
     */
    private void submitReset() {
        String mobile = phoneEdit.getText().toString();
        String vcode = vcodeEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("vcode", vcode);
        // Only the password is encrypted with EncryptUtil; the mobile number and the code are sent
        // as typed.
        password = EncryptUtil.encrypt(password);
        params.put("password", password);

        ApiClient.request("/cohMobile/resetCohPwd", params,
                new ForgetPasswordResetCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpwd_btn_confirm_reset:
                submitReset();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initViews();

        String mobile = getIntent().getStringExtra("phone");
        // A prefilled number enables verify directly, without waiting for input.
        if (mobile != null) {
            this.phoneEdit.setText(mobile);
            this.verifyButton.setEnabled(true);
        }
    }
}
