/*
 * Handles taps in the background row: the position indexes the editor's background list, and the
 * tapped ThumbItem's full resource replaces the editor's background image.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;

public class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    private final EditImageActivity activity;

    public BackgroundItemClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must match the background list's order, since the item is looked up by
        // position.
        ThumbItem item = (ThumbItem) EditImageActivity.getBackgroundList(activity).get(position);
        EditImageActivity.getBackgroundImage(activity).setImageResource(item.full);
    }
}
