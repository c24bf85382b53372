/*
 * Updates the order audio view as the download started by OrderStateResponseHandler finishes.
 * Failure shows an error text. Completion turns the view into a play control wired to
 * PlayAudioClickListener. Progress is ignored.
 */
package com.sylavan.ecoach.ui.order;

import com.sylavan.ecoach.net.DownloadCallback;

class AudioDownloadCallback implements DownloadCallback {
    final OrderStateResponseHandler handler;

    AudioDownloadCallback(OrderStateResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize, int percent) {
    }

    @Override
    public void onFailed() {
        handler.activity.audioView.setText(">_<下载失败，无法播放");
    }

    @Override
    public void onComplete() {
        handler.activity.audioView.setText("点击播放");
        handler.activity.audioView.setOnClickListener(new PlayAudioClickListener(this));
    }
}
