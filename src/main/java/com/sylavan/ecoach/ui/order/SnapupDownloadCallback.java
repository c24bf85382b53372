/*
 * Drives a play button in RealtimeSnapupActivity while the order audio downloads. Progress is only
 * logged, and failure puts an error text on the button. Completion relabels the button and
 * installs a PlayButtonClickListener for the file. It then clicks the button once, so playback
 * starts without a tap.
 */
package com.sylavan.ecoach.ui.order;

import android.widget.Button;

import com.sylavan.ecoach.net.DownloadCallback;
import com.sylavan.ecoach.util.LogUtil;

import java.io.File;

/**
 * 下载抢单音频的回调
 */
class SnapupDownloadCallback implements DownloadCallback {
    final RealtimeSnapupActivity activity;
    private final Button button;
    private final File file;

    SnapupDownloadCallback(RealtimeSnapupActivity activity, Button button, File file) {
        this.activity = activity;
        this.button = button;
        this.file = file;
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize, int percent) {
        LogUtil.log("RealtimeSnapupActivity", "downloader onTick : " + percent);
    }

    @Override
    public void onFailed() {
        button.setText(">_<下载失败，无法播放");
    }

    @Override
    public void onComplete() {
        button.setText("点击播放");
        button.setOnClickListener(new PlayButtonClickListener(this, file));
        button.performClick();
    }
}
