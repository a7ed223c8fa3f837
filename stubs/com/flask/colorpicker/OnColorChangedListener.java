/*
 * Stand-in for the colour wheel library com.flask.colorpicker: told of each colour that the user
 * touches or types.
 */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
