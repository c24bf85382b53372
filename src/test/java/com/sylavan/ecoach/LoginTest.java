/*
 * Drives the login, registration, password-reset, terms and phone-verification screens under
 * Robolectric against the stub server from ServerTestBase. Each test checks both what the user
 * sees (toasts, field text, the next started activity) and what the server recorded in
 * server.state. The private helpers wrap one user action each, so the tests read as a sequence of
 * taps and typed text. Toast checks consume the latest toast, so expected messages must appear in
 * the order the test lists them.
 */
package com.sylavan.ecoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavan.ecoach.ui.MainActivity;
import com.sylavan.ecoach.ui.login.ForgetPasswordActivity;
import com.sylavan.ecoach.ui.login.ImageBrowseActivity;
import com.sylavan.ecoach.ui.login.LoginActivity;
import com.sylavan.ecoach.ui.login.RegisterActivity;
import com.sylavan.ecoach.ui.login.ServiceInfoActivity;
import com.sylavan.ecoach.ui.login.VerifyPhoneActivity;
import com.sylavan.ecoach.util.PrefUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import stubserver.StubServer;

public class LoginTest extends ServerTestBase {

    /**
     * Focuses the field before setting its text, so the previously focused field loses focus and
     * its check runs. registrationChecks relies on this: typing into the code field is how it
     * triggers validation of the phone and confirm fields.
     */
    private static void type(android.app.Activity a, int id, String text) {
        EditText e = (EditText) a.findViewById(id);
        e.requestFocus();
        e.setText(text);
    }

    private static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Waits until the latest toast has exactly this text, then resets the shadow so the next call
     * cannot match the same toast again. Two identical toasts in a row, as in registrationChecks,
     * can only be told apart because of this reset.
     */
    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Returns the live coach record for this phone, so a test can read it or change it (for
     * example, setting disabled) between requests.
     */
    private JSONObject coach(String phone) throws Exception {
        return StubServer.find(server.state.getJSONArray("coaches"), "phone", phone);
    }

    /**
     * Waits until the server has stored a code for the phone before reading it. This covers the
     * delay between tapping send and the request reaching the server.
     */
    private String smsCode(String phone) throws Exception {
        JSONObject codes = server.state.getJSONObject("smsCodes");
        waitUntil(() -> codes.has(phone));
        return codes.getString(phone);
    }

    /**
     * Builds LoginActivity with no intent extras and runs it through setup, giving a fresh screen
     * on each call.
     */
    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    // Log in
    @Test
    public void logsInAndPrefillsAccountNextTime() {
        login();
        assertEquals("王建国", MainApp.getInstance().getCoach().getName());
        assertEquals("13800000001", MainApp.getInstance().getCoach().getPhoneNumber());
        // A second, fresh login screen showing the phone proves the last account was remembered
        // for prefilling.
        LoginActivity again = loginScreen();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.login_edit_username)).getText().toString());
    }

    @Test
    public void loginReplyCodes() throws Exception {
        // One tap per reply, in order: empty username, empty password, wrong password, then a
        // disabled account. None of them may start another screen.
        LoginActivity a = loginScreen();
        tap(a, R.id.login_btn_login);
        toast("请输入用户名");
        type(a, R.id.login_edit_username, "13800000001");
        tap(a, R.id.login_btn_login);
        toast("请输入密码");
        type(a, R.id.login_edit_pwd, "000000");
        tap(a, R.id.login_btn_login);
        toast("密码错误");
        // Disabling the record before retrying with the correct password leaves the
        // disabled-account reply as the only possible failure.
        coach("13800000001").put("disabled", true);
        type(a, R.id.login_edit_pwd, "123456");
        tap(a, R.id.login_btn_login);
        toast("教练账号已被禁用");
        assertNull(nextStarted());
    }

    // Register
    @Test
    public void registersAndLogsInTheNewCoach() throws Exception {
        tap(loginScreen(), R.id.login_btn_register);
        RegisterActivity r = follow();
        type(r, R.id.register_edit_phone, "13900000009");
        // Moving focus to the code field lets the phone check run before send is asserted enabled.
        type(r, R.id.register_edit_vcode, "");
        Button send = (Button) r.findViewById(R.id.register_btn_vcode);
        assertTrue(send.isEnabled());
        send.performClick();
        toast("验证码发送成功，请耐心等待");
        // After one simulated second the send button shows a seconds countdown in place of its
        // label.
        pass(1000);
        assertTrue(send.getText().toString().matches("\\d+秒后重新获取"));
        type(r, R.id.register_edit_vcode, smsCode("13900000009"));
        type(r, R.id.register_edit_pwd, "abc123");
        type(r, R.id.register_edit_pwd_confirm, "abc123");
        tap(r, R.id.register_btn_register);
        // A successful registration starts MainActivity, stores the typed password on the new
        // server record, makes the new phone the app's current coach, and finishes the register
        // screen.
        assertTrue(follow() instanceof MainActivity);
        assertEquals("abc123", coach("13900000009").getString("password"));
        assertEquals("13900000009", MainApp.getInstance().getCoach().getPhoneNumber());
        assertTrue(r.isFinishing());
    }

    @Test
    public void registrationChecks() throws Exception {
        tap(loginScreen(), R.id.login_btn_register);
        RegisterActivity r = follow();
        Button send = (Button) r.findViewById(R.id.register_btn_vcode);
        // A seven-digit phone fails the local check once focus leaves it, which keeps send
        // disabled. An existing phone passes locally, but the server refuses to send, and send
        // stays enabled for another try.
        type(r, R.id.register_edit_phone, "1380000");
        type(r, R.id.register_edit_vcode, "");
        toast("手机号码输入有误");
        assertFalse(send.isEnabled());
        type(r, R.id.register_edit_phone, "13800000001");
        type(r, R.id.register_edit_vcode, "");
        send.performClick();
        toast("该手机号已存在，您是否需要找回密码？");
        assertTrue(send.isEnabled());
        // A password mismatch is caught when focus leaves the confirm field, which also clears
        // that field, and caught again on submit. The coach count staying at 2 shows no record was
        // created.
        type(r, R.id.register_edit_pwd, "abc123");
        type(r, R.id.register_edit_pwd_confirm, "abc124");
        type(r, R.id.register_edit_vcode, "1234");
        toast("两次输入的密码不一致");
        assertEquals("", ((EditText) r.findViewById(R.id.register_edit_pwd_confirm)).getText().toString());
        type(r, R.id.register_edit_pwd_confirm, "abc124");
        tap(r, R.id.register_btn_register);
        toast("两次输入的密码不一致");
        assertEquals(2, server.state.getJSONArray("coaches").length());
    }

    // Forgot password
    @Test
    public void resetsPasswordThenLogsInWithIt() throws Exception {
        // Saving lastLogin first makes the reset screen prefill this phone, so verify is tapped
        // without typing one.
        PrefUtil.put(RuntimeEnvironment.getApplication(), "lastLogin", "13800000001");
        tap(loginScreen(), R.id.login_btn_forgetpwd);
        ForgetPasswordActivity f = follow();
        assertEquals("13800000001", ((EditText) f.findViewById(R.id.forgetpwd_edit_phone)).getText().toString());
        tap(f, R.id.forgetpwd_btn_verify);
        type(f, R.id.forgetpwd_edit_vcode, smsCode("13800000001"));
        type(f, R.id.forgetpwd_edit_pwd, "654321");
        tap(f, R.id.forgetpwd_btn_confirm_reset);
        toast("密码重置成功");
        assertTrue(f.isFinishing());
        assertEquals("654321", coach("13800000001").getString("password"));
        // Logging in with the new password and getting coach id 1 shows the existing record was
        // changed rather than a new one added.
        login("13800000001", "654321");
        assertEquals(1, MainApp.getInstance().getCoach().getId());
    }

    @Test
    public void resetReplyCodes() throws Exception {
        // The intent carries an unregistered phone, so the first verify gets the not-registered
        // reply and the button stays enabled.
        ForgetPasswordActivity f = open(ForgetPasswordActivity.newIntent(RuntimeEnvironment.getApplication(), "13900000000"));
        tap(f, R.id.forgetpwd_btn_verify);
        toast("该手机号未注册");
        assertTrue(f.findViewById(R.id.forgetpwd_btn_verify).isEnabled());
        type(f, R.id.forgetpwd_edit_phone, "13800000001");
        tap(f, R.id.forgetpwd_btn_verify);
        // Appending a digit makes the code wrong, so the password must stay at its seed value.
        type(f, R.id.forgetpwd_edit_vcode, smsCode("13800000001") + "9");
        type(f, R.id.forgetpwd_edit_pwd, "654321");
        tap(f, R.id.forgetpwd_btn_confirm_reset);
        toast("验证码错误");
        assertEquals("123456", coach("13800000001").getString("password"));
    }

    // Terms and privacy, from the register screen's agreement link
    @Test
    public void agreementLinkShowsTermsAndPolicy() throws Exception {
        tap(loginScreen(), R.id.login_btn_register);
        RegisterActivity r = follow();
        // The agreement text holds a clickable span; calling the first span's onClick stands in
        // for tapping the link.
        TextView agreement = (TextView) r.findViewById(R.id.register_tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        ServiceInfoActivity s = follow();
        WebView web = (WebView) s.findViewById(R.id.service_info_webview);
        // The WebView shadow only records the loaded URL, so the test fetches the page itself and
        // checks its text. The privacy button then loads a second page into the same view.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("欢迎使用e驾教练"));
        tap(s, R.id.service_info_pri);
        url = shadowOf(web).getLastLoadedUrl();
        assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("隐私政策"));
    }

    // VerifyPhoneActivity and ImageBrowseActivity by explicit intent
    @Test
    public void verifyPhoneCountsDownAndImageBrowseShowsFile() throws Exception {
        // A five-digit number is rejected locally. A valid one starts a countdown, and after two
        // seconds the button shows a two-digit number in the fifties.
        VerifyPhoneActivity v = open(new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class));
        type(v, R.id.verify_edit_number, "12345");
        tap(v, R.id.verify_btn_verify);
        toast("请输入正确的手机号码");
        type(v, R.id.verify_edit_number, "13800000001");
        tap(v, R.id.verify_btn_verify);
        pass(2000);
        assertTrue(((Button) v.findViewById(R.id.verify_btn_verify)).getText().toString().matches("5\\d"));

        // A 24x16 PNG is written to the cache and its path is passed as the image extra. A
        // background bitmap width of 24 shows that this file was the one decoded.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "browse.png");
        ImageIO.write(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageBrowseActivity b = open(new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putExtra("image", png.getPath()));
        BitmapDrawable bg = (BitmapDrawable) b.findViewById(R.id.image_browse_img).getBackground();
        assertEquals(24, bg.getBitmap().getWidth());
    }
}
