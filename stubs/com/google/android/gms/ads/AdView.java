/*
 * Stand-in for the Google Mobile Ads SDK's banner view (an ad service, not rebuilt here): it loads
 * nothing and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdRequest;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The banner load: no network, no ad. */
    public void a(AdRequest request) {
    }
}
