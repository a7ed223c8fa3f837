/*
 * Stand-in for the Google Mobile Ads SDK's banner view (an ad service, not rebuilt here): it loads
 * nothing, shows nothing and takes no height.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no ad to show the banner takes its width but no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
    }

    /** The banner load: no network, no ad. */
    public void loadAd(AdRequest request) {
    }
}
