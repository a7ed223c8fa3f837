/*
 * Shows one bitmap through a matrix that maps bitmap pixels to view pixels. place() sets the first
 * matrix, fitted and centred, once the view has a size; drags, pinches and turns then post changes
 * onto it. onDraw and the touch code both call place() first and both read the bitmap's on-screen
 * corners through corners(). Touches are taken only on the bitmap or, in edit mode, on the delete
 * mark; the listener hears of delete taps and of touches that start an edit.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.textdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-frame view that shows one bitmap, centred at first. One finger drags it; two scale and
 * turn it. In edit mode a frame is drawn around it with a delete mark on its top-left corner.
 * Touches outside the bitmap are not taken, so the views beneath get them.
 */
public class StickerView extends View {

    /**
     * Callbacks to the screen that holds the sticker; both may be missing, as the view checks for
     * a null listener.
     */
    public interface OperationListener {
        /** The delete mark was tapped. */
        void onDeleteClick();

        /** The sticker was touched. */
        void onEdit(StickerView stickerView);
    }

    private Bitmap bitmap;
    /**
     * Holds every scale, turn and shift of the sticker together. Gestures post onto it, so each
     * change applies in view coordinates.
     */
    private final Matrix matrix = new Matrix();
    /**
     * False until the first fit-and-centre has been done for the current bitmap; setBitmap clears
     * it.
     */
    private boolean placed;
    private boolean inEdit;
    private OperationListener listener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the delete mark, 12 dp converted to pixels; the same radius is used to draw the
     * mark and to hit-test it.
     */
    private final float markRadius;
    private float lastX;
    private float lastY;
    /**
     * Finger spacing and angle at the last two-finger event; each move scales and turns by the
     * change since then.
     */
    private float lastSpacing;
    private float lastAngle;
    /**
     * True only while a single finger that began on the bitmap is moving it.
     */
    private boolean dragging;

    public StickerView(Context context) {
        super(context);
        markRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        deletePaint.setStrokeWidth(framePaint.getStrokeWidth());
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap is fitted and centred again on the next draw or touch.
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /** The bitmap's corners on the view: left-top, right-top, right-bottom, left-bottom. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        // The bitmap's four corners are mapped through the matrix, so they follow any turn or
        // scale.
        matrix.mapPoints(points);
        return points;
    }

    private void place() {
        // Placement waits until the view has been laid out, since the fit needs its size.
        if (placed || getWidth() == 0) {
            return;
        }
        // Only shrinks, never enlarges. Example: a 2000x1000 bitmap in a 1000x800 view gives
        // min(1, 0.5, 0.8) = 0.5, so it is drawn 1000x500 and shifted down by 150.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // Each corner is joined to the next, and (i + 2) % 8 joins the fourth corner back
                // to the first to close the frame.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            // The mark sits on the mapped top-left corner, so it follows the sticker when it
            // turns.
            canvas.drawCircle(c[0], c[1], markRadius, deletePaint);
            float arm = markRadius / 2;
            canvas.drawLine(c[0] - arm, c[1] - arm, c[0] + arm, c[1] + arm, framePaint);
            canvas.drawLine(c[0] - arm, c[1] + arm, c[0] + arm, c[1] - arm, framePaint);
        }
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap pixels makes the hit-test exact for a turned or
        // scaled bitmap, not just its bounding box.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The matrix must be placed before hit-testing, since a touch can come before the first
        // draw.
        place();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete mark is tested first because half of its circle lies outside the
                // bitmap, where onBitmap would refuse the touch.
                if (inEdit && Math.hypot(event.getX() - c[0], event.getY() - c[1]) <= markRadius) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    return true;
                }
                if (!onBitmap(event.getX(), event.getY())) {
                    // Returning false on the down event means this view gets no more events of
                    // that gesture, so the touch goes to views beneath.
                    return false;
                }
                if (listener != null) {
                    listener.onEdit(this);
                }
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpacing = spacing(event);
                lastAngle = angle(event);
                // Stopping the drag here means that after a finger lifts, the remaining finger
                // does not move the sticker until a new gesture starts.
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float spacing = spacing(event);
                    float angle = angle(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    // The guard skips the scale when the two fingers began at one point, which
                    // would divide by zero.
                    if (lastSpacing > 0) {
                        // Example: spacing going from 100 to 150 scales by 1.5 about the point
                        // between the fingers.
                        matrix.postScale(spacing / lastSpacing, spacing / lastSpacing, midX, midY);
                    }
                    // Turns by the change in the line between the fingers, about the same
                    // midpoint.
                    matrix.postRotate(angle - lastAngle, midX, midY);
                    lastSpacing = spacing;
                    lastAngle = angle;
                } else if (dragging) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle in degrees of the line from the first pointer to the second, measured from the x
        // axis.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
