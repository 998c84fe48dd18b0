/*
 * Starts Glide requests tied to the given context and sends the result into the given view. Both
 * loadImage variants show bkg_jm_photo while loading, cross-fade the image in and return the Glide
 * target.
 */
package com.syvizo.clean.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.syvizo.clean.R;

/**
 * Loads images into views through Glide.
 */
public class GlideLoader {

    public static Target loadImage(Context context, String url, ImageView imgView) {
        return Glide.with(context).load(url)
                .placeholder(R.drawable.bkg_jm_photo)
                .error(R.drawable.bkg_jm_photo)
                .crossFade().into(imgView);
    }
    /**
     * Same chain as loadImage, but with the given drawable as the error image; bkg_jm_photo stays
     * the placeholder.
     */
    public static Target loadImage(Context context, String url, ImageView imgView,int errorImage) {
        return Glide.with(context).load(url)
                .error(errorImage)
                .placeholder(R.drawable.bkg_jm_photo)
                .crossFade().into(imgView);
    }

    /**
     * Only FIT_CENTER and CENTER_CROP get a matching transform plus the bkg_jm_photo placeholder
     * and error image. Any other scale type loads the url with none of these.
     */
    public static void loadImageScaled(Context context, String url, ImageView.ScaleType scaleType, ImageView img){
        if (scaleType.equals(ImageView.ScaleType.FIT_CENTER)) {
            Glide.with(context).load(url).fitCenter().placeholder(R.drawable.bkg_jm_photo)
                    .error(R.drawable.bkg_jm_photo).into(img);
        } else if (scaleType.equals(ImageView.ScaleType.CENTER_CROP)) {
            Glide.with(context).load(url).centerCrop().placeholder(R.drawable.bkg_jm_photo)
                    .error(R.drawable.bkg_jm_photo).into(img);
        } else {
            Glide.with(context).load(url).into(img);
        }

    }
}
