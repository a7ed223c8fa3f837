/*
 * Moves and zooms the view it is attached to by changing its translation and scale, never its
 * layout. One finger drags it using screen coordinates; a second finger starts a zoom based on the
 * distance between the fingers. Every event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user drag the touched view with one finger and zoom it with two.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private float startSpacing;
    private float startScale;
    private boolean dragging;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates are used because the view moves under the finger, which would
                // shift view-local coordinates during the drag.
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Distances in the view's own coordinates shrink as it grows, so they are taken
                // times its scale.
                startSpacing = spacing(event) * view.getScaleX();
                startScale = view.getScaleX();
                // After a second finger lands, the drag stays off until a new gesture, so lifting
                // one finger makes no jump.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpacing > 0) {
                        // Works out as start scale times current screen spacing over start screen
                        // spacing. Example: scale 1, fingers 200 pixels apart on screen spreading
                        // to 300, gives 1.5. The guard skips the zoom when both fingers began at
                        // one point.
                        float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (dragging) {
                    // Moves by the finger's screen change since the last event, added to the
                    // current translation.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
