/*
 * Helpers for the tests: solid ARGB_8888 pictures, bitmaps compressed into files with their parent
 * folders created, and synthetic touches sent through a view's dispatchTouchEvent. drag and tap
 * idle the main looper after the lift, so work a view posts for now has run; delayed work, such as
 * a list's click, still needs the clock advanced.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowLooper;

/** Pictures and touches that the tests make. */
final class TestSupport {
    private TestSupport() {
    }

    static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static File write(File file, Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now, and the event is recycled right after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put down at (x1, y1), moved to (x2, y2) in steps, and lifted. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 4; i++) {
            // Four moves land on the quarter points, so a drag from x 100 to 140 moves to 110,
            // 120, 130 and 140, ending at the lift point.
            touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
        }
        touch(view, MotionEvent.ACTION_UP, x2, y2);
        ShadowLooper.idleMainLooper();
    }

    static void tap(View view, float x, float y) {
        // A tap is a drag of zero length: a down, four moves on the same spot, and an up.
        drag(view, x, y, x, y);
    }
}
