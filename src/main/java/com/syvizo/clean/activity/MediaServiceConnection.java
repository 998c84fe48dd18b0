/*
 * Holds AlbumDetailActivity's bound MediaService: mediaService is set when the binding connects
 * and cleared when the service is lost, so it is null before connection and after a disconnect.
 */
package com.syvizo.clean.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syvizo.clean.service.MediaBinder;

/**
 * AlbumDetailActivity's binding to MediaService: keeps the service while bound.
 */
class MediaServiceConnection implements ServiceConnection {
    final AlbumDetailActivity activity;

    MediaServiceConnection(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.mediaService = ((MediaBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.mediaService = null;
    }
}
