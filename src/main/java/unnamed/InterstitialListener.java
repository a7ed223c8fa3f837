package unnamed;

import com.google.android.gms.ads.AdListener;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;

/**
 * When the editor's interstitial is closed, the next one is loaded.
 */
public class InterstitialListener extends AdListener {
    private final EditImageActivity activity;

    public InterstitialListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        EditImageActivity.loadInterstitial(activity);
    }
}
