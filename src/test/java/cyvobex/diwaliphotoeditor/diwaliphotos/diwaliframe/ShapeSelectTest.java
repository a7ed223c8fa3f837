/*
 * Tests ShapeSelectActivity under Robolectric. Each test opens the screen through open(), which
 * puts a 200 by 200 green picture in AppLinks.croppedBitmap before the build. The tests reach
 * straight into the activity's views and its applyMask and cropToOpaqueBounds helpers, and drive
 * touches through TestSupport. reset() clears the static Crop2Activity.cropDone flag after each
 * test.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.Crop2Activity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.ShapeSelectActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AppLinks;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeSelectTest {

    private ShapeSelectActivity open() {
        // The first assert below shows that the activity takes its preview from this field during
        // setup, so it must be set before the build.
        AppLinks.croppedBitmap = TestSupport.picture(200, 200, Color.GREEN);
        return Robolectric.buildActivity(ShapeSelectActivity.class).setup().get();
    }

    @After
    public void reset() {
        // cropDone is static and outlives the test, so leaving it true would make every later test
        // open with the loading dialog.
        Crop2Activity.cropDone = false;
    }

    /** A tapped shape shows over the photo; Done cuts the photo to it and opens the editor. */
    @Test
    public void cutsPhotoToTappedShape() {
        ShapeSelectActivity activity = open();
        // Bitmap does not override equals, so this checks that the very object from croppedBitmap
        // is shown, not a copy.
        assertEquals(AppLinks.croppedBitmap, ((BitmapDrawable) activity.imagePreview.getDrawable()).getBitmap());
        // The shape cells are taken as squares whose side is the list's height. For a height of
        // 100, the tap lands at x 250, y 50, the middle of the third cell (index 2).
        int item = activity.shapeList.getHeight();
        TestSupport.tap(activity.shapeList, item * 2.5f, item / 2f);
        assertEquals(2, ShapeSelectActivity.shapeIndex);
        Bitmap shape = ((BitmapDrawable) activity.effectPreview.getDrawable()).getBitmap();
        // Index 2 should show shape_6, and sameAs compares it pixel by pixel with the same
        // resource decoded here.
        assertTrue(shape.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.shape_6)));
        assertEquals(0.7f, activity.effectPreview.getAlpha(), 0.001f);

        // With the executor swapped for Runnable::run, the click runs the background part
        // synchronously. The step after it is still queued on the main looper, so nothing has
        // started until idleMainLooper runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.ic_done).performClick();
        // the views are read on the main thread, once the background work is over
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper();

        assertEquals(EditImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Width and height may differ by up to 2 pixels, because the ints go to the delta form of
        // assertEquals.
        Bitmap cut = AppLinks.croppedImage;
        // shape_6 is a diamond: the cut is its square, the photo inside and clear outside
        assertEquals(cut.getWidth(), cut.getHeight(), 2);
        // Pixel (0, 0) is a corner outside the diamond and must be fully clear, while the centre
        // lies inside it and keeps the photo's green.
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertEquals(Color.GREEN, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));

        // back from the editor, the Shapes tab brings the hidden list back
        assertEquals(View.GONE, activity.shapeList.getVisibility());
        activity.shapeToggle.performClick();
        assertEquals(View.VISIBLE, activity.shapeList.getVisibility());
    }

    /** The radio buttons choose whether a drag moves the shape (at first) or the photo. */
    @Test
    public void radioChoosesWhatMoves() {
        ShapeSelectActivity activity = open();
        // The drags are sent to the shape frame's parent, starting at its centre and running along
        // x only.
        View frame = (View) activity.shapeFrame.getParent();
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;
        // With the default choice, a 40-pixel drag moves only the shape, each value within half a
        // pixel.
        TestSupport.drag(frame, x, y, x + 40, y);
        assertEquals(40f, activity.effectPreview.getTranslationX(), 0.5f);
        assertEquals(0f, activity.imagePreview.getTranslationX(), 0.5f);

        // Once photoradio is chosen, a drag of -30 moves the photo and leaves the shape where the
        // first drag put it.
        activity.findViewById(R.id.photoradio).performClick();
        TestSupport.drag(frame, x, y, x - 30, y);
        assertEquals(40f, activity.effectPreview.getTranslationX(), 0.5f);
        assertEquals(-30f, activity.imagePreview.getTranslationX(), 0.5f);
    }

    /** After a crop the "Ads Loading..." dialog shows, and closes after 4 s; iv_shape toggles the tabs and the shape list. */
    @Test
    public void adDialogClosesAndShapeTabToggles() {
        // Set before open(), so the activity starts as if after a crop and shows the loading
        // dialog.
        Crop2Activity.cropDone = true;
        ShapeSelectActivity activity = open();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The paused looper's clock moves only when told. After 3 s the dialog is still up, and
        // one second later (4 s in all) it is gone.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(loading.isShowing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(loading.isShowing());

        int accent = activity.getResources().getColor(R.color.colorAccent);
        // The tab's second child is its label, which must not be white while the list is open.
        TextView word = (TextView) activity.shapeTab.getChildAt(1);
        // Three clicks from the start: the first opens the list and hides the scroll, the second
        // closes the list, the third opens it again.
        activity.shapeToggle.performClick();
        assertEquals(View.GONE, activity.shapeScroll.getVisibility());
        assertEquals(View.VISIBLE, activity.shapeList.getVisibility());
        assertNotEquals(Color.WHITE, word.getCurrentTextColor());
        activity.shapeToggle.performClick();
        assertEquals(View.GONE, activity.shapeList.getVisibility());
        // The cast needs a ColorDrawable background, whose colour must differ from the accent once
        // the list is closed.
        assertNotEquals(accent, ((android.graphics.drawable.ColorDrawable) activity.shapeTab.getBackground()).getColor());
        activity.shapeToggle.performClick();
        assertEquals(View.VISIBLE, activity.shapeList.getVisibility());
    }

    /** Masking keeps the photo where the shape is opaque; trimming keeps the opaque bounds. */
    @Test
    public void maskAndTrimRules() {
        ShapeSelectActivity activity = open();
        // The mask is clear everywhere except a black block at x 10..19 and y 5..9, which is 10 by
        // 5 pixels.
        Bitmap mask = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        for (int x = 10; x < 20; x++) {
            for (int y = 5; y < 10; y++) {
                mask.setPixel(x, y, Color.BLACK);
            }
        }
        // The 50x40 photo is masked by the 100x80 mask, and the result takes the mask's size. The
        // point (30, 30) lies on the photo but outside the block, so its 0 (fully clear) comes
        // from the mask.
        Bitmap masked = activity.applyMask(TestSupport.picture(50, 40, Color.RED), mask);
        assertEquals(100, masked.getWidth());
        assertEquals(Color.RED, masked.getPixel(12, 7));
        assertEquals(0, masked.getPixel(30, 30));

        // Trimming keeps just the 10 by 5 block. A new ARGB_8888 bitmap has no opaque pixel, and
        // for it the result is null.
        Bitmap trimmed = activity.cropToOpaqueBounds(masked);
        assertEquals(10, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());
        assertNull(activity.cropToOpaqueBounds(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }
}
