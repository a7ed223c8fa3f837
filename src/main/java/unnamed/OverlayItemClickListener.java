/*
 * Handles taps in the overlay row: the tapped ThumbItem from the editor's overlay list sets the
 * overlay image's full resource. The opacity set by the bar stays as it was.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;

/**
 * Position 0 is "none": its full drawable is the transparent trans.
 */
public class OverlayItemClickListener implements AdapterView.OnItemClickListener {
    private final EditImageActivity activity;

    public OverlayItemClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must match the overlay list's order, since the item is looked up by
        // position.
        ThumbItem item = (ThumbItem) EditImageActivity.getOverlayList(activity).get(position);
        EditImageActivity.getOverlayImage(activity).setImageResource(item.full);
    }
}
