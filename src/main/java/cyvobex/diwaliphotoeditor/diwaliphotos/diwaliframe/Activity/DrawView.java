/*
 * A custom View that paints by stamping clusters of brush bitmaps, picked at random, onto an
 * offscreen ARGB bitmap, and erases from that bitmap with a stroke that clears pixels. onDraw only
 * copies that bitmap to the screen, plus a ring while erasing. onTouchEvent drives the drawing: on
 * a press, ERASE mode starts an erase path and any other mode stamps; on moves and release, PAINT
 * stamps once the finger has moved far enough and ERASE extends the path. onTouch, attached only
 * through setIs_touch, instead records distinct touch points in points.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.DensityUtils;
import unnamed.TouchPoint;

public class DrawView extends View implements View.OnTouchListener {
    /**
     * The brush bitmap that drawStamp picked most recently from brushBitmaps.
     */
    public Bitmap brushBitmap;
    /**
     * The pool of brush bitmaps, replaced by setBitmap; it must hold at least one bitmap before
     * any stamping, because an empty list makes drawStamp call nextInt(0), which throws.
     */
    public ArrayList<Bitmap> brushBitmaps = new ArrayList<>();
    /**
     * Created by the first stampAt at the view's size at that moment and never recreated; canvas
     * draws into it and onDraw shows it.
     */
    public Bitmap canvasBitmap;
    public Canvas canvas = new Canvas();
    public TouchPoint currentPoint;
    public boolean erasing;
    public Paint erasePaint;
    /**
     * In dp, converted to pixels for the erase stroke; on each eraser press it is replaced by the
     * progress of EditImageActivity's seek bar.
     */
    public int eraserSize = 25;
    public Paint circlePaint;

    /**
     * The point where the last stamp or erase step happened; moves are measured from here to
     * decide when to stamp again.
     */
    public float touchX;
    public float touchY;
    public double brushSize = 50.0;
    public int penBrushSize = 5;
    public Paint stampPaint = new Paint();

    /**
     * Recomputed by every stampAt as width / penBrushSize; it is both the outer ring radius and
     * the minimum move distance.
     */
    public int stampSpacing = 0;

    public Path path;

    public Mode mode = Mode.PAINT;
    /**
     * True from a press until the first move, so that onTouch records a point on release only for
     * a tap that did not move.
     */
    public boolean tapPending = true;

    public Random random = new Random();

    public List<TouchPoint> points = new ArrayList<>();

    /**
     * FALSE still stamps when the finger goes down, because only ERASE takes the erase branch, but
     * it ignores moves and release.
     */
    enum Mode {
        PAINT,
        ERASE,
        FALSE
    }

    /**
     * Draws into the offscreen bitmap and uses postInvalidate so that onDraw copies it again.
     */
    public final void drawPath(Path path, Paint p) {
        this.canvas.drawPath(path, p);
        postInvalidate();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.stampPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Opaque white. For bitmap drawing only its full alpha takes effect, so stamps keep their
        // own colours.
        this.stampPaint.setColor(Color.WHITE);
        this.stampPaint.setAntiAlias(true);
        this.path = new Path();
        // A CLEAR transfer mode makes the stroke remove pixels from canvasBitmap rather than paint
        // over them; round joins and caps give a smooth erase line.
        this.erasePaint = new Paint();
        this.erasePaint.setAlpha(0);
        this.erasePaint.setColor(0);
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
        this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.erasePaint.setAntiAlias(true);
        this.erasePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), this.eraserSize));

        this.circlePaint = new Paint();
        this.circlePaint.setColor(Color.BLUE);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1));
    }

    /**
     * invalidate makes onDraw run again; the garbage collector is also requested on every call.
     */
    public void refresh() {
        invalidate();
        System.gc();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.canvasBitmap != null) {
            canvas.drawBitmap(this.canvasBitmap, 0.0f, 0.0f, this.stampPaint);
            if (this.erasing) {
                // The radius mixes integer division with the raw dp value: with eraserSize 25 it
                // is 25/2 + 25 = 37 px, drawn around the finger.
                canvas.drawCircle(this.touchX, this.touchY, this.eraserSize / 2 + this.eraserSize, this.circlePaint);

            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.tapPending = false;
            this.currentPoint = new TouchPoint(event.getX(), event.getY());
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.tapPending = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.tapPending) {
                this.currentPoint = new TouchPoint(event.getX(), event.getY());
                refresh();
                this.tapPending = false;
            }
        } else {
            System.gc();
            return false;
        }
        System.gc();
        // A point is added only when it differs from the last one stored, so repeated events at
        // the same spot do not add duplicates.
        if (this.currentPoint != null) {
            if (this.points.size() <= 0) {
                this.points.add(this.currentPoint);
                refresh();
            } else if (this.points.get(this.points.size() - 1).x != this.currentPoint.x || this.points.get(this.points.size() - 1).y != this.currentPoint.y) {
                this.points.add(this.currentPoint);
                refresh();
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        float xc;
        float yc;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchX = touchX;
                this.touchY = touchY;
                // The first test adds nothing: only ERASE takes this branch, and PAINT and FALSE
                // stamp at the press point.
                if (this.mode != Mode.PAINT && this.mode == Mode.ERASE) {
                    this.eraserSize = EditImageActivity.eraser_seek_bar.getProgress();
                    this.erasePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), this.eraserSize));
                    this.path = new Path();

                    this.path.moveTo(touchX, touchY);
                    // This gives the path a length of one pixel so that a tap with no movement
                    // still clears a round dot.
                    this.path.lineTo(touchX + 1.0f, touchY + 1.0f);
                    drawPath(this.path, this.erasePaint);
                    this.erasing = true;
                } else {
                    stampAt(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
                xc = Math.abs(touchX - this.touchX);
                yc = Math.abs(touchY - this.touchY);
                if (this.mode != Mode.PAINT) {
                    if (this.mode == Mode.ERASE) {
                        this.touchX = touchX;
                        this.touchY = touchY;
                        this.erasing = false;
                        // On release the path gets its last segment, is drawn a final time and is
                        // reset; erasing goes false, so the ring disappears.
                        this.path.lineTo(touchX, touchY);
                        drawPath(this.path, this.erasePaint);
                        this.path.reset();
                        break;
                    }
                } else if (xc >= this.stampSpacing * 2 || yc >= this.stampSpacing * 2) {
                    this.touchX = touchX;
                    this.touchY = touchY;
                    stampAt(touchX, touchY);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                xc = Math.abs(touchX - this.touchX);
                yc = Math.abs(touchY - this.touchY);
                if (this.mode != Mode.PAINT) {
                    if (this.mode == Mode.ERASE) {
                        this.touchX = touchX;
                        this.touchY = touchY;
                        this.erasing = true;
                        this.path.lineTo(touchX, touchY);
                        drawPath(this.path, this.erasePaint);
                        break;
                    }
                } else if (xc >= this.stampSpacing * 2 || yc >= this.stampSpacing * 2) {
                    this.touchX = touchX;
                    this.touchY = touchY;
                    stampAt(touchX, touchY);
                    break;
                }
                break;
        }
        return true;
    }

    public void setBitmap(ArrayList<Bitmap> bitmaps1) {
        this.brushBitmaps = bitmaps1;
    }

    /**
     * Only the exact string "true" attaches this view as its own touch listener; any other string
     * removes the listener so onTouchEvent paints again.
     */
    public void setIs_touch(String cmd) {
        if (cmd.equals("true")) {
            setOnTouchListener(this);
            return;
        }
        setOnTouchListener(null);
    }

    public void setPenBrushSize(int newPenSize) {
        this.penBrushSize = newPenSize;
    }

    // one stamp at the touch point, then a ring of 3 and a wider ring of 6 around it
    public void stampAt(float x, float y) {
        int height = getHeight();
        int width = getWidth();
        // penBrushSize must not be 0, or this division throws. Example: a 1080 px wide view with
        // penBrushSize 5 gives a spacing and brush size of 216, so each stamp side is a random
        // value from 0 up to, but not including, 216.
        this.stampSpacing = width / this.penBrushSize;
        this.brushSize = this.stampSpacing;
        // Creating the bitmap needs a laid-out view with non-zero width and height.
        if (this.canvasBitmap == null) {
            this.canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        this.canvas.setBitmap(this.canvasBitmap);
        int radRand = (int) (this.brushSize * this.random.nextFloat());
        drawStamp(radRand, radRand, (int) x - radRand / 2, (int) y - radRand / 2, this.canvas);
        Random angleRandom = new Random();
        int angle = angleRandom.nextInt(360);
        for (int i = 0; i < 3; i++) {
            radRand = (int) (this.brushSize * this.random.nextFloat());
            // Integer division makes the inner ring radius half the spacing (108 for 216); its 3
            // stamps are 120 degrees apart from a random start, and the 6 outer stamps are 60
            // degrees apart.
            int x2 = (int) (this.stampSpacing / 2 * (float) Math.cos(Math.toRadians(angle)) + x);
            int y2 = (int) (this.stampSpacing / 2 * (float) Math.sin(Math.toRadians(angle)) + y);
            drawStamp(radRand, radRand, x2 - (radRand / 2), y2 - (radRand / 2), this.canvas);
            angle += 120;
        }
        angle = angleRandom.nextInt(360);
        for (int i2 = 0; i2 < 6; i2++) {
            radRand = (int) (this.brushSize * this.random.nextFloat());
            int x3 = (int) (this.stampSpacing * (float) Math.cos(Math.toRadians(angle)) + x);
            int y3 = (int) (this.stampSpacing * (float) Math.sin(Math.toRadians(angle)) + y);
            drawStamp(radRand, radRand, x3 - (radRand / 2), y3 - (radRand / 2), this.canvas);
            angle += 60;
        }
        postInvalidate();
    }

    /**
     * Callers pass equal w and h, so swapping them in the destination rectangle has no effect. The
     * brush is scaled to fit a w by h box with its aspect ratio kept and centred, moved to (x, y),
     * then turned by a random angle about the box centre. With more than one brush, each stamp
     * picks one at random.
     */
    public void drawStamp(int w, int h, int x, int y, Canvas canvas) {
        if (this.brushBitmaps.size() == 1) {
            this.brushBitmap = this.brushBitmaps.get(0);
        } else {
            this.brushBitmap = this.brushBitmaps.get(new Random().nextInt(this.brushBitmaps.size()));
        }
        Matrix mat = new Matrix();
        mat.reset();
        mat.setRectToRect(new RectF(0.0f, 0.0f, this.brushBitmap.getWidth(), this.brushBitmap.getHeight()), new RectF(0.0f, 0.0f, h, w), Matrix.ScaleToFit.CENTER);
        mat.postTranslate(x, y);
        mat.postRotate(new Random().nextInt(360), h / 2 + x, w / 2 + y);
        canvas.drawBitmap(this.brushBitmap, mat, this.stampPaint);
    }

}
