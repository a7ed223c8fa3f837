/*
 * Applies the font picked in the text dialog's spinner to the editor's text preview at once, so
 * the user sees the typeface before confirming.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;

public class FontSelectedListener implements AdapterView.OnItemSelectedListener {
    private final EditImageActivity.TextDailog dialog;

    public FontSelectedListener(EditImageActivity.TextDailog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The dialog's activity must be the editor for this cast, and the spinner's adapter must
        // hold Typefaces, as FontAdapter does.
        EditImageActivity.getTextPreview((EditImageActivity) dialog.activity)
                .setTypeface((Typeface) parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
