package com.talnevia.lizhichuxing.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one voice recording at a time through a single MediaPlayer.
 */
public class AudioPlayer {

    private static MediaPlayer player;

    /** Plays the file at path from the start; onCompletion runs when it has played to the end. */
    public static void play(Context context, String path, MediaPlayer.OnCompletionListener onCompletion) {
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        try {
            player.setOnCompletionListener(onCompletion);
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.e("AudioPlayer", "cannot play " + path, e);
            release();
        }
    }

    /** Stops what is playing, if anything. */
    public static void stop() {
        if (player != null) {
            player.reset();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
