package com.syvizo.clean.core;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.f_2;
import com.a.a.h.b.k;
import com.syvizo.clean.R;

public class ImageLoader2 {

    /**
     * Uses bkg_jm_photo as both the placeholder and the error image, then binds to imgView.
     */
    public static k loadImage(Context context, String url, ImageView imgView) {
        return f_2.b(context).a(url)
                .b(R.drawable.bkg_jm_photo)
                .a(R.drawable.bkg_jm_photo)
                .c().a(imgView);
    }
    /**
     * Same chain as loadImage plus a size argument, but only one bkg_jm_photo call.
     */
    public static k loadImageSized(Context context, String url, ImageView imgView,int size) {
        return f_2.b(context).a(url)
                .a(size)
                .b(R.drawable.bkg_jm_photo)
                .c().a(imgView);
    }

    /**
     * Only FIT_CENTER and CENTER_CROP get a scaling step and the bkg_jm_photo placeholders; any
     * other scale type loads the url with neither.
     */
    public static void loadImageScaled(Context context, String url, ImageView.ScaleType scaleType, ImageView img){
        if (scaleType.equals(ImageView.ScaleType.FIT_CENTER)) {
            f_2.b(context).a(url).b().b(R.drawable.bkg_jm_photo)
                    .a(R.drawable.bkg_jm_photo).a(img);
        } else if (scaleType.equals(ImageView.ScaleType.CENTER_CROP)) {
            f_2.b(context).a(url).a().b(R.drawable.bkg_jm_photo)
                    .a(R.drawable.bkg_jm_photo).a(img);
        } else {
            f_2.b(context).a(url).a(img);
        }

    }
}
