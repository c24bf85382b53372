/*
 * Completes a login for LoginActivity. On success it parses the response into a Coach and
 * registers it on MainApp. It then saves the username, the password and auto-login true in
 * preferences and resets registration state. Next it sends a broadcast if needed, opens
 * MainActivity and finishes the login screen. Failure codes 1 and 2 each show a toast, and other
 * codes are ignored.
 */
package com.sylavan.ecoach.ui.login;

import android.content.Intent;
import android.util.Log;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.ToastUtil;
import com.sylavan.ecoach.ui.MainActivity;

/**
 * 登录请求的回调处理
 * 
 * @see HttpResponseHandler
 */
class LoginCallback extends HttpResponseHandler {

	final LoginActivity owner;
	private final String username;
	private final String password;

	/**
	 * The credentials are captured when the request is made, so the values saved on success are
	 * the ones that were sent, even if the fields have changed since.
	 */
	LoginCallback(LoginActivity owner, String username, String password) {
		this.owner = owner;
		this.username = username;
		this.password = password;
	}

	@Override
	protected void onSuccess(String response) {
		// 解析json格式的个人信息
		Log.i("www", "----------"+response);
		final Coach info = LoginActivity.callParseUserInfo(owner, response);
		
		// 注册用户信息到应用
		MainApp.getInstance().setCoach(info);
		
		// 将登陆用户和密码记录到本地配置文件
		PrefUtil.put(owner, "lastLogin", username);
		PrefUtil.put(owner, "lastLoginpwd", password);
		
		// 保存自动登录默认状态为true
		PrefUtil.put(owner, "autologin", true);
		
		// 重置注册的标记状态
		RegisterActivity.resetState(owner);
		
		//在登录页面的是否退出账号，登录的时候判断是否是退出状态，必须改变状态
		if(owner.getIntent().getIntExtra("isout", 0) == 5){
			// Sent only when the isout extra is 5; any other value, including the default 0 when
			// the extra is missing, skips this broadcast.
			Intent intent=new Intent();
			intent.setAction("android.intent.action.APP_OUT");
			intent.putExtra("isout", false);
			owner.sendBroadcast(intent);
		}
		// 登录成功后转到主界面页面
		owner.startActivity(MainActivity.newIntent(owner));
		// Finishing after startActivity takes the login screen off the back stack.
		owner.finish();
	}

	@Override
	protected void onFailure(int ecode, String cause) {
		switch (ecode) { // 已知的异常处理
		case 1: // 1 密码错误
			ToastUtil.show(owner, R.string.str_login_err_wrongpwd);
			break;
		case 2: // 2 教练账号被禁用
			ToastUtil.show(owner, R.string.str_login_err_account_forbidden);
			break;
		default:
			break;
		}
	}
}
