/*
 * Feeds the opacity bar's position into the alpha of the editor's overlay image, so the overlay
 * fades as the bar moves, whether the user or code moved it.
 */
package unnamed;

import android.widget.SeekBar;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;

/**
 * The opacity bar runs 0..100; the overlay's alpha follows it.
 */
public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    private final EditImageActivity activity;

    public OpacitySeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The float division maps 0..100 to 0..1: 50 gives an alpha of 0.5. Integer division would
        // give only 0 or 1.
        EditImageActivity.getOverlayImage(activity).setAlpha(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
