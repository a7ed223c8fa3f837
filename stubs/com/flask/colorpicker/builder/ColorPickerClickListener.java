/*
 * Stand-in for the colour wheel library com.flask.colorpicker: the listener that its dialog's OK
 * button tells of the chosen colour.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
