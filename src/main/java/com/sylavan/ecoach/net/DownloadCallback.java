package com.sylavan.ecoach.net;

public interface DownloadCallback {
    void onProgress(int bytesRead, int contentLength, int percent);

    void onComplete();

    void onFailed();
}
