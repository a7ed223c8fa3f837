/*
 * Handles the photo/shape radio choice: the photo choice gives the photo preview a new
 * drag-and-zoom listener and takes it from the shape preview, and any other choice does the
 * reverse.
 */
package unnamed;

import android.widget.RadioGroup;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.ShapeSelectActivity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.R;

/**
 * Chooses what the user's touches move: the photo, or the shape over it.
 */
public class ShapeModeListener implements RadioGroup.OnCheckedChangeListener {
    private final ShapeSelectActivity activity;

    public ShapeModeListener(ShapeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean photo = checkedId == R.id.photoradio;
        // Setting null removes the listener, so only one of the two previews follows the fingers
        // at a time. A fresh listener each time starts with no gesture state.
        ShapeSelectActivity.getImagePreview(activity).setOnTouchListener(photo ? new ImageTouchListener() : null);
        ShapeSelectActivity.getEffectPreview(activity).setOnTouchListener(photo ? null : new ImageTouchListener());
    }
}
