/*
 * Click handler that starts ServiceInfoActivity from the AboutUsActivity it was built with, which
 * also serves as the intent's context.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.view.View;

import com.sylavan.ecoach.ui.login.ServiceInfoActivity;

class AboutUsClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(ServiceInfoActivity.newIntent(this.activity));
    }
}
