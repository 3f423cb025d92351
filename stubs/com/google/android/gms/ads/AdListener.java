// Stand-in for Google Mobile Ads' AdListener: the stand-in ads load nothing, so no event reaches it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
