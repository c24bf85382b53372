/*
 * Collects a phone number and a verification code before registration. Tapping verify checks the
 * number format and, if it is valid, starts a PhoneCountdownTimer. A watcher on the code field
 * reacts to input, and the protocol line under the form is built with a clickable, orange-coloured
 * span over the protocol name.
 */
package com.sylavan.ecoach.ui.login;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

/**
 * 手机号码验证<br>
 * 首先输入手机号码，然后点击验证后开始倒计时
 */
public class VerifyPhoneActivity extends PortraitSlideActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;

    Button verifyButton;
    Button startButton;
    
    private TextView protocolText;

    /**
     * 关联ui控件和构建ui
     */
    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.verify_edit_number);
        codeEdit = (EditText) findViewById(R.id.verify_edit_vcode);
        verifyButton = (Button) findViewById(R.id.verify_btn_verify);
        startButton = (Button) findViewById(R.id.verify_btn_start);
        // protocolText must be assigned before buildProtocolText runs, because that method sets
        // the view's movement method.
        protocolText = (TextView) findViewById(R.id.verify_tv_protocal);
        protocolText.setText(buildProtocolText());

        verifyButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(new VerifyPhoneVcodeWatcher(this));
    }

    /**
     * 开始按钮点击
     */
    private final void onStartClick() {
    }

    /**
     * 请求验证码，电话号码正确则开始倒计时, 否则UI提示
     */
    private final void requestVerifyCode() {
        String phone = phoneEdit.getText().toString();
        // Accepts 1 followed by ten digits, optionally prefixed by 86 or +86: an 11-digit number
        // starting with 1 passes, while a 10-digit one or one starting with 2 fails.
        if (!phone.matches("(86|\\+86)?1\\d{10}")) {
            Toast.makeText(this,
                    getResources().getString(R.string.str_verify_phone_err_not_valid_number),
                    Toast.LENGTH_SHORT).show();
        } else {
            int duration = getResources()
                    .getInteger(R.integer.verifycode_valid_time_seconds);
            // The timer runs for the duration converted from seconds to milliseconds and ticks
            // once a second; a resource value of 60 gives 60000 ms and 60 ticks.
            PhoneCountdownTimer timer = new PhoneCountdownTimer(this,
                    duration * 1000, 1000L);
            timer.start();
        }
    }

    /**
     * 构建协议alert信息
     */
    private final CharSequence buildProtocolText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getResources().getString(R.string.str_verify_phone_protocal_prefix));
        // pos marks where the prefix ends, so both spans cover only the protocol name.
        int pos = ssb.length();
        ssb.append(getResources().getString(R.string.str_verify_phone_protocal_name));

        ResendClickableSpan spanClick = new ResendClickableSpan(this);
        // Without LinkMovementMethod, the TextView would not pass taps on to the clickable span.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        ssb.setSpan(spanClick, pos, ssb.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 创建颜色状态
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.color_theme_orange));
        // 为Builder设置上前景色Span
        ssb.setSpan(colorSpan, pos, ssb.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    /**
     * 显示协议信息
     */
    final void showProtocolMessage() {
        Toast.makeText(this, "我是协议，不准不遵守，啦啦啦~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_btn_verify:
                requestVerifyCode();
                break;
            case R.id.verify_btn_start:
                onStartClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        initViews();
    }
}
