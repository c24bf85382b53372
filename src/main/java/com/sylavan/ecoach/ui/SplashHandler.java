/*
 * Coordinates the splash screen's steps through numbered messages: 1 means the guide pages ended,
 * 2 means the version check finished, 3 means the maximum wait expired, and 4 means a request
 * failed. Auto login runs once both 1 and 2 have arrived, or when 3 fires first.
 */
package com.sylavan.ecoach.ui;

import android.os.Handler;
import android.os.Message;

import com.sylavan.ecoach.util.LogUtil;

import java.lang.ref.WeakReference;

final class SplashHandler extends Handler {

	/**
	 * Held weakly so a pending message does not keep a finished activity alive. Clearing it makes
	 * every later message return early.
	 */
	WeakReference activityRef;
	// 两个控制单元进行同步
	private boolean versionChecked = false;
	private boolean splashDone = false;
	
	SplashHandler(WeakReference activityRef) {
		this.activityRef = activityRef;
	}
	
	@Override
	public void handleMessage(Message msg) { 
		super.handleMessage(msg);

		SplashActivity activity = (SplashActivity) activityRef.get();
		if (activity == null) {
			LogUtil.error("SplashActivity", "reference is null.");
			return;
		}
		
		switch (msg.what) {
		case 1:
			// 引导页已经播放结束
			splashDone = true;
			if (versionChecked) {
				activity.checkAutoLogin();
				this.removeMessages(3); // 进入下一步不再需要3
			}
			break;
		case 2:
			// 检查更新完成
			versionChecked = true;
			if (splashDone) {
				activity.checkAutoLogin(); 
				this.removeMessages(3); // 进入下一步不再需要3
			}
			break;
		case 3:
			// 引导页最长等待时间到达，直接跳转
			LogUtil.info("SplashActivity",
					"max wait time up, force enter next activity.");
			// 不再等待后续事件，必须进入下一步操作
			activity.checkAutoLogin();
			activityRef.clear(); // 之后到达的检查更新结果不再处理
			break;
		case 4:
			// request failed
			activity.goToLogin(true);
			activityRef.clear(); // 尚未到达的1、3不再进入下一步
			break;
		}
	}
}
