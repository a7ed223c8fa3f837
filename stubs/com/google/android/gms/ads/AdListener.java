/*
 * Stand-in for the Google Mobile Ads SDK's ad listener (an ad service, not rebuilt here): the
 * base class of the project's interstitial listeners, doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
