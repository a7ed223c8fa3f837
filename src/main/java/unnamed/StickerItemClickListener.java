/*
 * Handles taps in the sticker row: the tapped drawable is decoded into the editor's sticker
 * bitmap, and then the editor's add-sticker step is run, which places it on the picture.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;

/**
 * The chosen sticker goes onto the picture the way the text sticker does.
 */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    private final EditImageActivity activity;

    public StickerItemClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bitmap is set before the add step runs, since that step reads it from the editor.
        // The position must index stickerItems in the row's order.
        activity.stickerbitmap = BitmapFactory.decodeResource(activity.getResources(), activity.stickerItems.get(position));
        EditImageActivity.runAddTextSticker(activity);
    }
}
