/*
 * Singleton that plays one sound resource through a single MediaPlayer, built on the first
 * getInstance call. play and pause do nothing when no player exists or it is already in the wanted
 * state. release, called while the sound is playing, stops and frees the player and clears the
 * singleton.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class SoundPlayer {

    public static Uri soundUri = Uri.parse("android.resource://com.tortavex.connect/2131820546");
    private static SoundPlayer instance;
    private MediaPlayer player;

    private SoundPlayer(Context context) {
        initPlayer(context);
    }

    private void initPlayer(Context context) {
        Uri sound = Uri.parse(soundUri.toString());

        try {
            // MediaPlayer.create returns null on failure, which leaves player null and makes every
            // method do nothing.
            player = MediaPlayer.create(context, sound);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }

        if(player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        }
    }

    public static SoundPlayer getInstance(Context context) {
        if(instance == null) {
            // Later calls ignore their context and return the existing instance.
            instance = new SoundPlayer(context);
        }
        return instance;
    }


    public void play() {
        if(player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if(player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if(player != null && player.isPlaying()) {
            player.stop();
            player.release();
            instance = null;
        }
    }
}
