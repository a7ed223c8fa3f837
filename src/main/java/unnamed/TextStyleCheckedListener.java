/*
 * Applies the checked radio button's style to the editor's preview text each time the choice
 * changes. Any id other than the emboss and glow buttons clears the filter.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.EmbossMaskFilter;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.R;

/**
 * The text styles: plain, embossed or glowing, as a mask filter on the preview text's paint.
 */
public class TextStyleCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final EditImageActivity.TextDailog dialog;

    public TextStyleCheckedListener(EditImageActivity.TextDailog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        TextView preview = EditImageActivity.getTextPreview((EditImageActivity) dialog.activity);
        // Blur and emboss mask filters need software rendering, so the layer type is switched
        // before a filter is set.
        preview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (checkedId == R.id.style_emboss) {
            preview.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1f, 1f, 1f}, 0.4f, 6f, 3.5f));
        } else if (checkedId == R.id.style_glow) {
            preview.getPaint().setMaskFilter(new BlurMaskFilter(8f, BlurMaskFilter.Blur.SOLID));
        } else {
            preview.getPaint().setMaskFilter(null);
        }
        // The paint was changed in place, which doesn't trigger a redraw by itself, so the view is
        // invalidated.
        preview.invalidate();
    }
}
