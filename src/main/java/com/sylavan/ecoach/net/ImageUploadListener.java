package com.sylavan.ecoach.net;

public interface ImageUploadListener {
    void onUploadProgress(int percent);

    void onUploadSuccess(String response);

    void onUploadFailed(int code);
}
