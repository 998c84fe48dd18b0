// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): a banner slot that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests nothing: the slot stays empty. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
