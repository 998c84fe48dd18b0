/*
 * Decodes each page's photo from its path in two passes, bounds then pixels, sized to the page the
 * curl view asks for.
 */
package com.syvizo.clean.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.widget.curlpage.CurlView;

import java.util.List;

/**
 * AlbumDetailActivity's pages: one per photo, then the empty end page. The last page decoded is
 * kept, so redrawing it does not read the file again.
 */
public class PhotoPagerAdapter implements CurlView.PageProvider {

    private final List<PhotoItem> photos;
    /**
     * -1 matches no index, so the first request always decodes.
     */
    private int loadedIndex = -1;
    private Bitmap loaded;

    public PhotoPagerAdapter(Context context, List<PhotoItem> photos) {
        this.photos = photos;
    }

    @Override
    public int getPageCount() {
        return photos.size() + 1;
    }

    @Override
    public Bitmap getPage(int width, int height, int index) {
        if (index >= photos.size()) {
            // The index past the last photo is the end page, which gets no bitmap.
            return null;
        }
        if (index != loadedIndex) {
            String path = photos.get(index).getBucketPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Sample by the smaller ratio so both sides stay at least page size: a 4000x3000 photo
            // on a 1000x800 page gives min(4, 3) = 3, about 1333x1000.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
            options.inJustDecodeBounds = false;
            loaded = BitmapFactory.decodeFile(path, options);
            loadedIndex = index;
        }
        return loaded;
    }
}
