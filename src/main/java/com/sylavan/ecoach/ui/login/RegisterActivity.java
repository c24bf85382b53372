/*
 * Registration screen where the user enters a phone number, requests an SMS code, sets and
 * confirms a password, and submits. register() posts the mobile number, password and code to the
 * register endpoint and hands the same mobile and password to VerifyPhoneCallback, so that
 * onPhoneVerified can log in right away with those credentials; LoginSuccessHandler takes the
 * login reply. Focus changes on the phone field go through this activity, which records whether
 * the field held text and then passes the event on to two separate listeners.
 */
package com.sylavan.ecoach.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.PrefUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：手机号验证码、设置密码，注册后自动登录
 */
public class RegisterActivity extends PortraitSlideActivity implements View.OnFocusChangeListener {

    EditText accountInput;
    EditText passwordEdit;
    EditText confirmInput;
    EditText vcodeEdit;
    Button sendCodeButton;
    Button registerButton;
    /**
     * Set to true once the phone field holds text when its focus changes; nothing in this class
     * resets it.
     */
    boolean phoneEdited;
    SmsCodeSender vcodeSender;

    /**
     * These two delegates are called only from onFocusChange, so onCreate must assign them before
     * the phone field can take focus.
     */
    private View.OnFocusChangeListener accountCheck;
    private View.OnFocusChangeListener phoneCheck;

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    /**
     * 重置注册的标记状态
     */
    static void resetState(Context context) {
        PrefUtil.remove(context, "stepp");
        PrefUtil.remove(context, "regcomp");
    }

    /**
     * Compares the exact strings, so two empty fields count as a match.
     */
    boolean passwordsMatch() {
        return passwordEdit.getText().toString().equals(confirmInput.getText().toString());
    }

    void onLinkClicked() {
        startActivity(ServiceInfoActivity.newIntent(this));
    }

    /**
     * 验证码正确后提交注册
     */
    void register() {
        String mobile = accountInput.getText().toString();
        String password = passwordEdit.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("vcode", vcodeEdit.getText().toString());
        // The credentials are read when the user submits and stored in the callback, so editing
        // the fields afterwards does not change the automatic login.
        ApiClient.request("/cohMobile/cohRegister", params,
                new VerifyPhoneCallback(this, mobile, password), new NetworkErrorListener(this));
    }

    /**
     * 注册成功后登录
     */
    void onPhoneVerified(String mobile, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", mobile);
        params.put("password", password);
        // Login sends the phone number under the "username" key, and no error listener is passed
        // here, unlike in register().
        ApiClient.request("/cohMobile/cohLogin", params, new LoginSuccessHandler(this, mobile, password));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any non-empty content counts as an edit, whether the field is gaining or losing focus.
        if (accountInput.length() > 0) {
            phoneEdited = true;
        }
        // Both delegates get every focus event, the account check first and then the phone check.
        accountCheck.onFocusChange(v, hasFocus);
        phoneCheck.onFocusChange(v, hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        accountInput = (EditText) findViewById(R.id.register_edit_phone);
        vcodeEdit = (EditText) findViewById(R.id.register_edit_vcode);
        passwordEdit = (EditText) findViewById(R.id.register_edit_pwd);
        confirmInput = (EditText) findViewById(R.id.register_edit_pwd_confirm);
        sendCodeButton = (Button) findViewById(R.id.register_btn_vcode);
        registerButton = (Button) findViewById(R.id.register_btn_register);
        TextView agreementText = (TextView) findViewById(R.id.register_tv_agreement);

        accountCheck = new AccountFocusListener(this);
        phoneCheck = new PhoneFocusListener(this);
        // The activity registers itself rather than either delegate, so phoneEdited is updated
        // before either check runs.
        accountInput.setOnFocusChangeListener(this);
        confirmInput.setOnFocusChangeListener(new PasswordFocusListener(this));

        vcodeSender = new SendCodeTask(this, this, accountInput, sendCodeButton, vcodeEdit);
        sendCodeButton.setOnClickListener(vcodeSender);
        registerButton.setOnClickListener(new RegisterSubmitListener(this));

        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.str_register_agreement_prefix));
        // pos marks where the agreement name starts, so only the appended name is clickable; for
        // example, an 8-character prefix and a 6-character name give a span over [8, 14).
        int pos = ssb.length();
        ssb.append(getString(R.string.str_verify_phone_protocal_name));
        ssb.setSpan(new RegisterLinkSpan(this), pos, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setText(ssb);
        // The span's click is delivered only when the TextView uses a LinkMovementMethod.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
