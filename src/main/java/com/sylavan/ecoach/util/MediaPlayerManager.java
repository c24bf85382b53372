/*
 * Keeps one shared player for audio files. Each play call releases the previous MediaPlayer and
 * starts a new one on the given path.
 */
package com.sylavan.ecoach.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerManager {
    private static MediaPlayerManager instance;
    private MediaPlayer player;

    public static MediaPlayerManager getInstance() {
        // Created on first use and then kept for the life of the process.
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    public void play(Context context, String path) {
        if (player != null) {
            // Releasing first means only one clip plays at a time, and a new call cuts off the
            // current one.
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare runs synchronously and blocks the caller until the source is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
