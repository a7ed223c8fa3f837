/*
 * Handles taps in the shape row: the tapped index goes into the shared shapeIndex, and the item's
 * shape resource is shown in the shape screen's effect preview over the photo.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.ShapeSelectActivity;

public class ShapeItemClickListener implements AdapterView.OnItemClickListener {
    private final ShapeSelectActivity activity;

    public ShapeItemClickListener(ShapeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is kept in a static field so that it outlives this tap; the adapter's item at
        // that position supplies the shape to show.
        ShapeSelectActivity.shapeIndex = position;
        ShapeItem item = (ShapeItem) ShapeSelectActivity.getShapeAdapter(activity).getItem(position);
        ShapeSelectActivity.getEffectPreview(activity).setImageResource(item.shape);
    }
}
