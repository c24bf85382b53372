/*
 * Base activity that reports each resume and pause to the analytics agent, along with page start
 * and end events keyed by the local class name.
 */
package com.sylavan.ecoach.umeng;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class UmengActivity extends Activity {
    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getLocalClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getLocalClassName());
    }
}
