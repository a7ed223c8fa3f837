package unnamed;

import com.flask.colorpicker.OnColorChangedListener;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;

/**
 * Keeps the colour being touched on the wheel as the editor's selected colour.
 */
public class ColorChangeListener implements OnColorChangedListener {
    private final EditImageActivity activity;

    public ColorChangeListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        EditImageActivity.setSelectedColor(activity, color);
    }
}
