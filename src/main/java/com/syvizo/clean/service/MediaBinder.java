package com.syvizo.clean.service;

import android.os.Binder;

/**
 * MediaService's binder: lets bound clients in the same process reach the service object.
 */
public class MediaBinder extends Binder {
    final MediaService service;

    public MediaBinder(MediaService mediaService) {
        super();
        service = mediaService;
    }

    /**
     * Returns the service this binder was created with.
     */
    public MediaService getService() {
        return service;
    }
}
