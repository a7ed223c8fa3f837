/*
 * Drives the editor's drawing view with synthetic touch events inside a Robolectric-built editor
 * screen, then checks what lands on its canvas bitmap. Each test sets the mode, sends down, move
 * and up events, and compares immutable snapshots or single pixels. One test switches the view to
 * its point-recording listener instead. Native graphics mode makes bitmap drawing and pixel reads
 * real.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppLinks;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawViewTest {
    private DrawView view;

    @Before
    public void open() {
        // A small picture goes into the shared slot before the editor screen is built.
        AppLinks.croppedImage = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        view = Robolectric.buildActivity(EditImageActivity.class).setup().get().drawView;
        // Turns the point-recording listener off so touches paint; listenerRecordsPoints turns it
        // back on.
        view.setIs_touch("false");
    }

    private void send(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both event times are now and meta state is 0; dispatchTouchEvent lets a touch listener
        // see the event before onTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private Bitmap snapshot() {
        // An immutable copy, so later drawing into canvasBitmap can't change the snapshot.
        return view.canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Paint stamps on down, and on move or up only two brush spacings away from the last stamp. */
    @Test
    public void paintStampsOnDownAndFarMoves() {
        view.mode = DrawView.Mode.PAINT;
        // The canvas bitmap doesn't exist until the first touch.
        assertNull(view.canvasBitmap);
        send(MotionEvent.ACTION_DOWN, 60, 60);
        // A 320 px wide view with brush size 40 would give a spacing of 8.
        assertEquals(view.getWidth() / view.penBrushSize, view.stampSpacing);
        Bitmap before = snapshot();
        // One spacing away is within two, so nothing new is stamped.
        send(MotionEvent.ACTION_MOVE, 60 + view.stampSpacing, 60);
        assertTrue(before.sameAs(view.canvasBitmap));
        // Three spacings away is past two, so the up event stamps and touchX follows it.
        send(MotionEvent.ACTION_UP, 60 + view.stampSpacing * 3, 60);
        assertFalse(before.sameAs(view.canvasBitmap));
        assertEquals(60 + view.stampSpacing * 3, view.touchX, 0f);
    }

    /** Erase clears a dot on down and the path on move, and stops on up; FALSE stamps on down only. */
    @Test
    public void eraseAndFalseModes() {
        view.mode = DrawView.Mode.PAINT;
        send(MotionEvent.ACTION_DOWN, 60, 60);
        // Red fill makes cleared pixels read as 0.
        view.canvasBitmap.eraseColor(Color.RED);
        view.mode = DrawView.Mode.ERASE;
        // The eraser width comes from the editor's static eraser bar.
        EditImageActivity.eraser_seek_bar.setProgress(20);
        send(MotionEvent.ACTION_DOWN, 40, 40);
        assertTrue(view.erasing);
        assertEquals(0, view.canvasBitmap.getPixel(40, 40));
        send(MotionEvent.ACTION_MOVE, 140, 40);
        // (90, 40) lies on the path from (40, 40) to (140, 40), and (90, 80), 40 below it, is
        // outside the erased width.
        assertEquals(0, view.canvasBitmap.getPixel(90, 40));
        assertEquals(Color.RED, view.canvasBitmap.getPixel(90, 80));
        send(MotionEvent.ACTION_UP, 140, 40);
        assertFalse(view.erasing);

        view.mode = DrawView.Mode.FALSE;
        // In FALSE mode a down stamps even on a clear canvas, but a move 180 px away draws
        // nothing.
        view.canvasBitmap.eraseColor(Color.TRANSPARENT);
        Bitmap before = snapshot();
        send(MotionEvent.ACTION_DOWN, 200, 200);
        assertFalse(before.sameAs(view.canvasBitmap));
        before = snapshot();
        send(MotionEvent.ACTION_MOVE, 20, 200);
        assertTrue(before.sameAs(view.canvasBitmap));
    }

    /** With its own touch listener the view records points and draws nothing. */
    @Test
    public void listenerRecordsPoints() {
        // One point is kept per stroke, taken from its later events rather than its down: x 30,
        // not 10.
        view.setIs_touch("true");
        send(MotionEvent.ACTION_DOWN, 10, 10);
        send(MotionEvent.ACTION_MOVE, 30, 40);
        send(MotionEvent.ACTION_UP, 30, 40);
        send(MotionEvent.ACTION_DOWN, 50, 50);
        send(MotionEvent.ACTION_UP, 50, 50);
        // Nothing is drawn, so the bitmap is never made.
        assertNull(view.canvasBitmap);
        assertEquals(2, view.points.size());
        assertEquals(30f, view.points.get(0).x, 0f);
        assertEquals(50f, view.points.get(1).y, 0f);
    }
}
