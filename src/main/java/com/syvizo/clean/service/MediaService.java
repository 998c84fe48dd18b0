/*
 * Plays one raw background track for as long as the service lives. onCreate prepares the player,
 * onStartCommand starts it, and bound clients reach togglePlay through MediaBinder. onCompletion
 * replays the track so that it loops, and onDestroy stops and releases the player.
 */
package com.syvizo.clean.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.syvizo.clean.R;

public class MediaService extends Service implements MediaPlayer.OnCompletionListener {

    MediaPlayer player;
    private final IBinder binder = new MediaBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player has finished by the time this runs, so start plays the track again from the
        // beginning.
        if (!mp.isPlaying()) {
            mp.start();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.background);
        player.setOnCompletionListener(this);
    }

    @Override
    public void onDestroy() {
        if(player.isPlaying()){
            player.stop();
        }
        player.release();
    }

    /**
     * Pauses the music while it plays, else plays it on; returns whether it plays now.
     */
    public boolean togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        return player.isPlaying();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!player.isPlaying()) {
            player.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read here.
        return START_STICKY;
    }
}
