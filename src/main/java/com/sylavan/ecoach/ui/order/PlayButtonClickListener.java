/*
 * Plays the given downloaded file through the shared MediaPlayerManager on each click. It uses the
 * activity of the SnapupDownloadCallback that installed it as the context.
 */
package com.sylavan.ecoach.ui.order;

import android.view.View;

import com.sylavan.ecoach.util.MediaPlayerManager;

import java.io.File;

class PlayButtonClickListener implements View.OnClickListener {
    final SnapupDownloadCallback listener;
    private final File file;

    PlayButtonClickListener(SnapupDownloadCallback listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        MediaPlayerManager.getInstance().play(listener.activity, file.getAbsolutePath());
    }
}
