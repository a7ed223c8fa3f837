/*
 * Stand-in for the crop view library com.isseiaoki.simplecropview, which no registry here serves.
 * Written from Crop2Activity's calls: it shows the picture with the crop frame over it, turns the
 * picture by 90 degrees, and cuts the frame. A new picture, mode or ratio centres the largest frame
 * of the ratio; a drag inside the frame moves it, and in FREE mode a drag from a corner sizes it.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, FREE, CIRCLE, CIRCLE_SQUARE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        public final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap bitmap;
    /** Width and height of the frame's ratio; 0 means the whole picture. */
    private int ratioWidth = 1;
    private int ratioHeight = 1;
    private boolean showCircle;
    private boolean cropCircle;
    private boolean free;
    /** The frame in the picture's pixels where the user left it; null until it is centred. */
    private RectF frame;
    /** What a drag holds: MOVE, a corner (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom) or NONE. */
    private int grab = NONE;
    private static final int NONE = -1;
    private static final int MOVE = 4;
    private static final float MIN_SIZE = 8f;
    private final float[] last = new float[2];
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        frame = null;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        showCircle = mode == CropMode.CIRCLE || mode == CropMode.CIRCLE_SQUARE;
        cropCircle = mode == CropMode.CIRCLE;
        free = mode == CropMode.FREE;
        switch (mode) {
            case FIT_IMAGE:
            case FREE:
                setRatio(0, 0);
                break;
            case RATIO_3_4:
                setRatio(3, 4);
                break;
            case RATIO_4_3:
                setRatio(4, 3);
                break;
            case RATIO_9_16:
                setRatio(9, 16);
                break;
            case RATIO_16_9:
                setRatio(16, 9);
                break;
            default:
                setRatio(1, 1);
                break;
        }
    }

    public void setCustomRatio(int width, int height) {
        showCircle = false;
        cropCircle = false;
        free = false;
        setRatio(width, height);
    }

    private void setRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        frame = null;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The frame in the picture's pixels: where the user left it, at first the largest of the ratio, centred. */
    private RectF frame() {
        if (frame != null) {
            return frame;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioWidth > 0 && ratioHeight > 0) {
            if ((long) width * ratioHeight > (long) height * ratioWidth) {
                width = Math.max(1, height * ratioWidth / ratioHeight);
            } else {
                height = Math.max(1, width * ratioHeight / ratioWidth);
            }
        }
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        frame = new RectF(left, top, left + width, top + height);
        return frame;
    }

    /** A touch on the view in the picture's pixels. */
    private float[] toPicture(MotionEvent event) {
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        return point;
    }

    /** The corner within a finger's reach of (x, y) in FREE mode, else MOVE inside the frame, else NONE. */
    private int grabAt(float x, float y) {
        RectF shown = frame();
        float reach = 24 * getResources().getDisplayMetrics().density / getImageMatrix().mapRadius(1f);
        // In this stub, corners resize the frame only in FREE mode. The SimpleCropView library
        // also lets the corners resize a fixed-ratio frame, keeping its ratio.
        for (int corner = 0; free && corner < 4; corner++) {
            float cornerX = corner % 2 == 0 ? shown.left : shown.right;
            float cornerY = corner < 2 ? shown.top : shown.bottom;
            if (Math.hypot(x - cornerX, y - cornerY) <= reach) {
                return corner;
            }
        }
        return shown.contains(x, y) ? MOVE : NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = toPicture(event);
        float dx = point[0] - last[0];
        float dy = point[1] - last[1];
        RectF shown = frame();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                grab = grabAt(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (grab == MOVE) {
                    shown.offset(Math.max(-shown.left, Math.min(dx, bitmap.getWidth() - shown.right)),
                            Math.max(-shown.top, Math.min(dy, bitmap.getHeight() - shown.bottom)));
                } else if (grab != NONE) {
                    if (grab % 2 == 0) {
                        shown.left = Math.max(0, Math.min(shown.left + dx, shown.right - MIN_SIZE));
                    } else {
                        shown.right = Math.min(bitmap.getWidth(), Math.max(shown.right + dx, shown.left + MIN_SIZE));
                    }
                    if (grab < 2) {
                        shown.top = Math.max(0, Math.min(shown.top + dy, shown.bottom - MIN_SIZE));
                    } else {
                        shown.bottom = Math.min(bitmap.getHeight(), Math.max(shown.bottom + dy, shown.top + MIN_SIZE));
                    }
                }
                invalidate();
                break;
            default:
                grab = NONE;
                break;
        }
        last[0] = point[0];
        last[1] = point[1];
        return grab != NONE || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect cut = new Rect();
        frame().round(cut);
        Bitmap cropped = Bitmap.createBitmap(bitmap, cut.left, cut.top, cut.width(), cut.height());
        if (!cropCircle) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(cut.width(), cut.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, cut.width(), cut.height()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub draws only the frame's outline, while the library also dims the picture
        // outside the frame and draws handles.
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(frame());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (showCircle) {
            canvas.drawOval(shown, framePaint);
        } else {
            canvas.drawRect(shown, framePaint);
        }
    }
}
