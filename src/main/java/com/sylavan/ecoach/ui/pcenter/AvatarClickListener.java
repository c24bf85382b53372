/*
 * Forwards avatar taps on ViewProfileActivity to its showPhotoSourceDialog, which lets the user
 * pick an image source.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final ViewProfileActivity activity;

    AvatarClickListener(ViewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPhotoSourceDialog();
    }
}
