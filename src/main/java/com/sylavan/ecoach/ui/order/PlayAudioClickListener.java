/*
 * Plays the order audio once its download has finished. It reaches OrderStateActivity through the
 * AudioDownloadCallback that installed it and that callback's handler.
 */
package com.sylavan.ecoach.ui.order;

import android.view.View;

import com.sylavan.ecoach.util.MediaPlayerManager;

class PlayAudioClickListener implements View.OnClickListener {
    final AudioDownloadCallback listener;

    PlayAudioClickListener(AudioDownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Plays the downloaded local copy in localAudioFile, not the remote address.
        MediaPlayerManager.getInstance().play(listener.handler.activity,
                listener.handler.activity.localAudioFile.getAbsolutePath());
    }
}
