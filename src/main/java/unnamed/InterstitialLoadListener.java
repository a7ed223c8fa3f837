package unnamed;

import com.google.android.gms.ads.AdListener;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.ShapeSelectActivity;

/**
 * Done shows a loaded interstitial and cuts nothing; when it is closed, the next one is loaded and
 * the cut starts.
 */
public class InterstitialLoadListener extends AdListener {
    private final ShapeSelectActivity activity;

    public InterstitialLoadListener(ShapeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        ShapeSelectActivity.loadInterstitialAd(activity);
        activity.new CutImageTask(activity).execute();
    }
}
