/*
 * Stand-in for the colour wheel library com.flask.colorpicker, which no registry here serves.
 * Written from EditImageActivity.showColorPicker's calls: a wheel of hues around and saturations
 * outwards, in density steps; a touch chooses the colour under the finger, and a colour typed into
 * the hex field (#RRGGBB or #AARRGGBB) is chosen as it is.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        CIRCLE
    }

    private int density = 10;
    private final float[] selected = {0f, 0f, 1f};
    private int selectedColor = Color.WHITE;
    /** True while the field shows the chosen colour, so that this is not taken as typing. */
    private boolean showing;
    private OnColorChangedListener listener;
    private EditText colorEdit;
    private int colorEditTextColor = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    /** Registers the listener told of each colour the user touches. */
    public void addOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** The hex field below the wheel, which shows the chosen colour and takes a typed one. */
    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
        colorEdit.setTextColor(colorEditTextColor);
        showHex();
        colorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                if (!showing && text.toString().matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
                    choose(Color.parseColor(text.toString()));
                }
            }
        });
    }

    public void setColorEditTextColor(int color) {
        colorEditTextColor = color;
        if (colorEdit != null) {
            colorEdit.setTextColor(color);
        }
    }

    public void setColor(int color) {
        Color.colorToHSV(color, selected);
        selected[2] = 1f;
        selectedColor = Color.HSVToColor(selected);
        showHex();
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Makes color the chosen one and tells the listener. */
    private void choose(int color) {
        selectedColor = color;
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    private void showHex() {
        if (colorEdit != null) {
            showing = true;
            colorEdit.setText(String.format("#%08X", getSelectedColor()));
            showing = false;
        }
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** Dots on ring i (0 is the white centre): six more on each ring outwards. */
    private static int dots(int ring) {
        return Math.max(1, ring * 6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius() / density;
        float[] hsv = {0f, 0f, 1f};
        for (int ring = 0; ring < density; ring++) {
            hsv[1] = density > 1 ? (float) ring / (density - 1) : 0f;
            for (int dot = 0; dot < dots(ring); dot++) {
                hsv[0] = 360f * dot / dots(ring);
                double angle = Math.toRadians(hsv[0]);
                paint.setColor(Color.HSVToColor(hsv));
                canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * ring * step,
                        getHeight() / 2f + (float) Math.sin(angle) * ring * step, step * 0.45f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float step = radius() / density;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int dot = (int) Math.round(angle * dots(ring) / 360) % dots(ring);
        selected[0] = 360f * dot / dots(ring);
        selected[1] = density > 1 ? (float) ring / (density - 1) : 0f;
        choose(Color.HSVToColor(selected));
        showHex();
        return true;
    }
}
