/*
 * Stand-in for the Google Mobile Ads SDK's ad request (an ad service, not rebuilt here): an
 * empty request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
