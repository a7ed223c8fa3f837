/*
 * Stand-in for the colour wheel library com.flask.colorpicker: the builder of the dialog that
 * holds the wheel and, when colorEditEnabled, the hex field below it.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorDialogBuilder {
    /** The wheel starts at initialColors[0] when it is set. */
    public Integer[] initialColors = new Integer[1];
    public ColorPickerView pickerView;
    public AlertDialog.Builder alertBuilder;
    public boolean colorEditEnabled;

    public ColorDialogBuilder(Context context) {
        alertBuilder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
    }

    /** The circle is the only wheel that ColorPickerView draws. */
    public ColorDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public AlertDialog build() {
        Context context = alertBuilder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pickerView);
        if (initialColors[0] != null) {
            pickerView.setColor(initialColors[0]);
        }
        if (colorEditEnabled) {
            EditText colorEdit = new EditText(context);
            layout.addView(colorEdit);
            pickerView.setColorEdit(colorEdit);
        }
        alertBuilder.setView(layout);
        return alertBuilder.create();
    }
}
