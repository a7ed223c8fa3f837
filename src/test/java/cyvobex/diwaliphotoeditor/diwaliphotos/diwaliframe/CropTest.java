/*
 * Runs the crop screen under Robolectric on PNG pictures written to the cache folder and passed by
 * file URI in the uri_img extra. The tests click the ratio, rotate and Done buttons and drag on
 * the crop view. They then read either the crop view's result or the shared cropped bitmap that
 * Done publishes. Native graphics mode makes pixel reads real, and the expected sizes depend on
 * the 320 by 470 display that one test checks.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.CropImageView.CropMode;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.Crop2Activity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.ShapeSelectActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppLinks;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    private Crop2Activity open(Bitmap picture) throws Exception {
        // TestSupport writes the bitmap as PNG and returns the file; the screen is given only the
        // URI string.
        File file = TestSupport.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png"),
                picture, Bitmap.CompressFormat.PNG);
        Intent intent = new Intent().putExtra("uri_img", Uri.fromFile(file).toString());
        return Robolectric.buildActivity(Crop2Activity.class, intent).setup().get();
    }

    private int color(Crop2Activity activity, int label) {
        // A label is in the custom main colour when its option is chosen, and white otherwise.
        return ((TextView) activity.findViewById(label)).getCurrentTextColor();
    }

    /** The picture loads, an option highlights only itself, a rotation turns it, Done hands on the crop. */
    @Test
    public void cropsRotatedPictureAsCircle() throws Exception {
        Crop2Activity activity = open(TestSupport.picture(400, 200, Color.RED));
        // The colour a chosen option's label takes.
        int chosen = activity.getResources().getColor(R.color.custom_main);

        activity.findViewById(R.id.button16_9).performClick();
        assertEquals(chosen, color(activity, R.id.tv_169));
        assertEquals(Color.WHITE, color(activity, R.id.tv_one11));
        activity.findViewById(R.id.buttonCircle).performClick();
        assertEquals(chosen, color(activity, R.id.tv_circle));
        assertEquals(Color.WHITE, color(activity, R.id.tv_169));

        // Rotating clears the circle label's highlight, but the circle shape still cuts the crop
        // below.
        activity.findViewById(R.id.buttonRotateRight).performClick();
        assertEquals(Color.WHITE, color(activity, R.id.tv_circle));
        activity.findViewById(R.id.buttonDone).performClick();

        // Rotated, the 400 by 200 picture is 200 by 400, so the largest centred circle is 200
        // across. Pixel (2, 2) is outside the circle and transparent, while the centre stays red.
        Bitmap crop = AppLinks.croppedBitmap;
        assertEquals(200, crop.getWidth());
        assertEquals(200, crop.getHeight());
        assertEquals(0, Color.alpha(crop.getPixel(2, 2)));
        assertEquals(Color.RED, crop.getPixel(100, 100));
        // Done marks the crop finished, closes this screen and starts the shape screen.
        assertTrue(Crop2Activity.cropDone);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShapeSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A picture that can't be opened is reported, and the screen closes. */
    @Test
    public void missingPictureClosesScreen() {
        // No file exists at this path, so loading fails during setup.
        Intent intent = new Intent().putExtra("uri_img", Uri.fromFile(new File("/no/such.png")).toString());
        Crop2Activity activity = Robolectric.buildActivity(Crop2Activity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("Image Is Not Found, Please Choose Another.", ShadowToast.getTextOfLatestToast());
    }

    /** A ratio option cuts the largest centred frame of that ratio out of the turned picture. */
    @Test
    public void ratioFollowsRotation() throws Exception {
        Crop2Activity activity = open(TestSupport.picture(400, 200, Color.BLUE));
        // Turned left, the picture is 200 wide and 400 tall. A 3:4 frame as wide as the picture is
        // 200 by 266, since 200 × 4 / 3 = 266.67 truncates to 266, which fits in 400.
        activity.findViewById(R.id.buttonRotateLeft).performClick();
        activity.findViewById(R.id.button3_4).performClick();
        Bitmap crop = activity.cropView.getCroppedBitmap();
        assertEquals(200, crop.getWidth());
        assertEquals(266, crop.getHeight());
        // Custom gives another fixed ratio, asserted as 142 high for the same 200 width.
        activity.findViewById(R.id.buttonCustom).performClick();
        assertEquals(142, activity.cropView.getCroppedBitmap().getHeight());
    }

    /** A drag inside the frame moves it, no further than the picture; in FREE mode a corner drag sizes it. */
    @Test
    public void dragMovesAndSizesFrame() throws Exception {
        // The left half is red; the canvas is clipped to x 200 to 400 before filling blue, so the
        // right half is blue.
        Bitmap halves = TestSupport.picture(400, 200, Color.RED);
        Canvas canvas = new Canvas(halves);
        canvas.clipRect(200, 0, 400, 200);
        canvas.drawColor(Color.BLUE);
        Crop2Activity activity = open(halves);
        CropImageView view = activity.cropView;
        // the picture fills the view's width, centred
        float scale = view.getWidth() / 400f;
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;

        // the centred square, 100 to 300, moved 50 to the right
        TestSupport.drag(view, cx, cy, cx + 50 * scale, cy);
        // After the move the square spans 150 to 350, so crop column 49 is picture x 199, which is
        // red, and column 50 is x 200, which is blue.
        Bitmap crop = view.getCroppedBitmap();
        assertEquals(200, crop.getWidth());
        assertEquals(Color.RED, crop.getPixel(49, 100));
        assertEquals(Color.BLUE, crop.getPixel(50, 100));
        // A drag to the view's right edge overshoots; the frame stops at the picture's edge, 200
        // to 400, all blue.
        TestSupport.drag(view, cx, cy, view.getWidth(), cy);
        assertEquals(Color.BLUE, view.getCroppedBitmap().getPixel(0, 100));

        // the whole picture, its right-bottom corner dragged 100 left and 50 up
        activity.findViewById(R.id.buttonFree).performClick();
        // Two pixels inside the picture's corner, so the touch lands on the corner handle.
        float right = cx + 200 * scale - 2;
        float bottom = cy + 100 * scale - 2;
        TestSupport.drag(view, right, bottom, right - 100 * scale, bottom - 50 * scale);
        crop = view.getCroppedBitmap();
        // The whole 400 by 200 picture, shrunk 100 and 50, leaves 300 by 150.
        assertEquals(300, crop.getWidth());
        assertEquals(150, crop.getHeight());
    }

    /** Done fits the crop into the display: wide, tall, and portrait but wider than the display. */
    @Test
    public void fitsCropToDisplay() throws Exception {
        Crop2Activity activity = open(TestSupport.picture(10, 10, Color.GREEN));
        // The case table below relies on this 320 by 470 display.
        assertEquals(320, activity.getWindowManager().getDefaultDisplay().getWidth());
        assertEquals(470, activity.getWindowManager().getDefaultDisplay().getHeight());
        activity.cropView.setCropMode(CropMode.FREE);
        // Each row is picture width and height, then expected crop width and height. 1000×500
        // scales to width 320, height 160. 300×1000 scales to height 470, width 300 × 470 / 1000 =
        // 141. 400×450 is portrait but wider than 320, so width rules: 320 by 450 × 320 / 400 =
        // 360. 100×50 already fits and is unchanged.
        int[][] cases = {{1000, 500, 320, 160}, {300, 1000, 141, 470}, {400, 450, 320, 360}, {100, 50, 100, 50}};
        for (int[] c : cases) {
            activity.cropView.setImageBitmap(TestSupport.picture(c[0], c[1], Color.GREEN));
            // FREE mode keeps the whole picture as the crop for each case.
            activity.openShapeSelect();
            assertEquals(c[2], AppLinks.croppedBitmap.getWidth());
            assertEquals(c[3], AppLinks.croppedBitmap.getHeight());
        }
    }
}
