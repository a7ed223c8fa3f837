/*
 * Ties the text dialog's size bar to the editor's preview text. Every progress change becomes the
 * preview's text size, whether it came from the user or from code.
 */
package unnamed;

import android.widget.SeekBar;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final EditImageActivity.TextDailog dialog;

    public TextSizeSeekListener(EditImageActivity.TextDailog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly in the default scaled unit, so progress 50 gives size 50 and
        // progress 0 gives size zero.
        EditImageActivity.getTextPreview((EditImageActivity) dialog.activity).setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
