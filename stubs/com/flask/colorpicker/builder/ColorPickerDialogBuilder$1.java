/*
 * Stand-in for the colour wheel library com.flask.colorpicker: the OK button's listener, which
 * hands the wheel's chosen colour to the ColorPickerClickListener.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

import unnamed.ColorDialogBuilder;

public class ColorPickerDialogBuilder$1 implements DialogInterface.OnClickListener {
    private final ColorDialogBuilder builder;
    private final ColorPickerClickListener listener;

    public ColorPickerDialogBuilder$1(ColorDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.pickerView.getSelectedColor();
        listener.onClick(dialog, color, new Integer[]{color});
    }
}
