/*
 * Handles coach login: initViews prefills the username and password saved under "lastLogin" and
 * "lastLoginpwd", and onClick checks that both fields are non-empty before posting them to the
 * login endpoint with a LoginCallback. The same page routes to registration and to password reset,
 * the latter seeded with the last login name. parseUserInfo turns the server reply into a Coach
 * for other classes in the package through callParseUserInfo, and also stores the reply's
 * mobileFlag in preferences.
 */
package com.sylavan.ecoach.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录逻辑控制，输入用户名密码，验证后跳转
 */
public class LoginActivity extends PortraitSlideActivity implements View.OnClickListener {

    private EditText usernameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Button registerButton;
    private Button forgetPwdButton;

    public LoginActivity() {
    }

    /**
     * 构建启动intent
     * 
     * @return intent object for login activity
     */
    public static final Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * 供同包的登录回调解析用户信息
     */
    static Coach callParseUserInfo(Context activity, String userinfo) {
        return parseUserInfo(activity, userinfo);
    }

    /**
     * 解析登录返回的用户信息字符串
     * 
     * @return coach对象有可能数据不完整
     */
    private static Coach parseUserInfo(Context context, String userinfo) {
        // The Coach is created before parsing, so a bad reply still yields an object rather than
        // null.
        Coach coach = new Coach();
        try {
            // Every field lives under the reply's "info" object; if it is missing, a JSONException
            // jumps to the catch and the Coach stays empty.
            JSONObject respInfo = new JSONObject(userinfo).getJSONObject("info");
            coach.setId(respInfo.optLong("id"));
            coach.setCarNo(respInfo.optString("busNumber"));
            coach.setCertNo(respInfo.optString("certificateNo"));
            coach.setName(respInfo.optString("coachName"));
            coach.setPhoneNumber(respInfo.optString("phone"));
            coach.setSchool(respInfo.optString("schoolName"));
            coach.setAuditStatus(respInfo.optInt("status"));
            // The opt getters never throw: an absent key gives 0 for ints and longs, an empty
            // string for strings and NaN for doubles, so the float casts below can produce NaN.
            coach.setPassCount(respInfo.optInt("page"));
            coach.setAvatarId(respInfo.optString("head"));
            coach.setOrderCount(respInfo.optInt("orderNum"));
            coach.setRange(respInfo.optInt("sort"));
            coach.setGoodRate((float) respInfo.optDouble("recom"));
            coach.setStarLevel((float) respInfo.optDouble("score"));
            coach.setCoachLevel(respInfo.optInt("stuNum"));
            // Unlike the fields above, getString throws when mobileFlag is absent; all fields are
            // already set by then, so only the preference write is skipped.
            PrefUtil.putString(context, "mobileFlag", respInfo.getString("mobileFlag"));
        } catch (JSONException e) {
            LogUtil.error("LoginActivity", "Fail to resolve server response.");
            e.printStackTrace();
        }
        return coach;
    }

    /**
     * 登录页面UI构建和控件关联
     */
    private final void initViews() {
        usernameEdit = (EditText) findViewById(R.id.login_edit_username);
        passwordEdit = (EditText) findViewById(R.id.login_edit_pwd);
        loginButton = (Button) findViewById(R.id.login_btn_login);
        registerButton = (Button) findViewById(R.id.login_btn_register);
        forgetPwdButton = (Button) findViewById(R.id.login_btn_forgetpwd);

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPwdButton.setOnClickListener(this);

        String lastUser = PrefUtil.getString(this, "lastLogin");
        String lastPassword = PrefUtil.getString(this, "lastLoginpwd");

        // The username only needs to be non-null, while the password is filled only when it is
        // non-empty.
        if (lastUser != null) {
            usernameEdit.setText(lastUser);
        }

        if (!TextUtils.isEmpty(lastPassword)) {
            passwordEdit.setText(lastPassword);
        }
    }

    /**
     * 执行登录请求
     */
    private final void login(String username, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);

        ApiClient.request("/cohMobile/cohLogin", params, new LoginCallback(this,
                username, password));
    }

    /**
     * 转入用户注册页面
     */
    private final void goRegister() {
        startActivity(RegisterActivity.newIntent(this));
    }

    /**
     * 转入忘记密码页面
     */
    private final void goForgetPassword() {
        // The last login name is passed even when it is null, and ForgetPasswordActivity then
        // leaves its phone field blank.
        String phone = PrefUtil.getString(this, "lastLogin");
        startActivity(ForgetPasswordActivity.newIntent(this, phone));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_login:
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // The empty username is checked first, so when both fields are blank only the
                // no-user message shows and no request is sent.
                if (username.equals("")) {
                    ToastUtil.showRes(this, R.string.str_login_err_nouser);
                    return;
                }
                if (password.equals("")) {
                    ToastUtil.showRes(this, R.string.str_login_err_nopwd);
                    return;
                }
                login(username, password);
                break;
            case R.id.login_btn_register:
                goRegister();
                break;
            case R.id.login_btn_forgetpwd:
                goForgetPassword();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also broadcasts the APP_OUT action only when the activity was launched with "isout"
        // equal to 5; the key is still passed to super either way, so normal Back handling
        // follows.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getIntent().getIntExtra("isout", 0) == 5) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.APP_OUT");
            intent.putExtra("isout", true);
            sendBroadcast(intent);
        }

        return super.onKeyDown(keyCode, event);
    }
}
