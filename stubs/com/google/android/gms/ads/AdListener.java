// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): hears an ad's load and close.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
