package com.sylavan.ecoach.umeng;

import android.app.Activity;

public class UmengActivity extends Activity {
    @Override
    protected void onPause() {
        super.onPause();

        com.umeng.a.b.a(this);
        // Uses getLocalClassName, as onResume does, so both calls name the same page.
        com.umeng.a.b.b(getLocalClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.b.b(this);
        com.umeng.a.b.a(this.getLocalClassName());
    }
}
