/*
 * Exercises the editor screen end to end under Robolectric. Each test starts it on a 100 by 100
 * blue picture in the shared cropped-image slot, then clicks tool buttons, taps items in
 * horizontal lists, drags on the sticker frame, and reads the screen's public fields. The tests
 * cover backgrounds and overlays, stickers, the text dialog with its colour picker, pen and
 * eraser, saving to external storage, and trimming of transparent borders. Helpers find nested
 * views by class, compare shown drawables with decoded resources, and locate the first visible
 * pixel of a bitmap.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.SaveShare;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.otherclass.HorizontalListView;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.textdemo.StickerView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppLinks;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest {
    private EditImageActivity activity;

    @Before
    public void open() {
        // A known blue photo, which the save test later looks for in the saved picture.
        AppLinks.croppedImage = TestSupport.picture(100, 100, Color.BLUE);
        activity = Robolectric.buildActivity(EditImageActivity.class).setup().get();
    }

    private void tapItem(int list, int position) {
        HorizontalListView view = activity.findViewById(list);
        // Runs queued main-thread work first, so the list is laid out before positions are worked
        // out from its height.
        ShadowLooper.idleMainLooper();
        // Items are taken as square, as wide as the list is high: position 2 in a 60 px high list
        // is tapped at x 150, y 30.
        TestSupport.tap(view, view.getHeight() * (position + 0.5f), view.getHeight() / 2f);
    }

    private static boolean shows(ImageView view, int drawable) {
        // Compares pixels, not drawable objects, against a fresh decode of the resource.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(view.getResources(), drawable));
    }

    /** A chosen background and overlay show, and the opacity bar sets the overlay's alpha. */
    @Test
    public void backgroundAndOverlay() {
        activity.findViewById(R.id.iv_Background).performClick();
        // The background button shows the filter footer; the overlay button hides it again.
        assertEquals(View.VISIBLE, activity.filter_ll_Footer.getVisibility());
        tapItem(R.id.grid_Frame, 1);
        // Position 1 of the frame list is bg2.
        assertTrue(shows(activity.iv_bg, R.drawable.bg2));

        activity.findViewById(R.id.iv_OverLay).performClick();
        assertEquals(View.GONE, activity.filter_ll_Footer.getVisibility());
        // Overlay position 0 is the trans drawable and position 2 is grad2.
        tapItem(R.id.grid_Overlay, 0);
        assertTrue(shows(activity.overlay, R.drawable.trans));
        tapItem(R.id.grid_Overlay, 2);
        assertTrue(shows(activity.overlay, R.drawable.grad2));
        // Progress 50 gives alpha 0.5.
        activity.<android.widget.SeekBar>findViewById(R.id.opacity).setProgress(50);
        assertEquals(0.5f, activity.overlay.getAlpha(), 0.001f);

        // scrolled three items to the left, the first item shown is the fourth
        View list = activity.findViewById(R.id.grid_Overlay);
        // Drags from the fourth item's centre to the first's, three item widths to the left.
        TestSupport.drag(list, list.getHeight() * 3.5f, 10, list.getHeight() * 0.5f, 10);
        tapItem(R.id.grid_Overlay, 0);
        assertTrue(shows(activity.overlay, R.drawable.grad3));
    }

    private StickerView addSticker(int position) {
        // Opening the sticker tool and tapping an item adds a sticker and makes it current.
        activity.findViewById(R.id.iv_Sticker).performClick();
        tapItem(R.id.stickergallary, position);
        return activity.currentView;
    }

    /** A chosen sticker appears selected; it moves, another touch selects, the mark deletes. */
    @Test
    public void stickersAddMoveSelectDelete() {
        ViewGroup frame = activity.sticker_fl;
        StickerView first = addSticker(0);
        StickerView second = addSticker(1);
        assertNotEquals(first, second);
        assertEquals(2, activity.stickerList.size());
        float cx = frame.getWidth() / 2f;
        float cy = frame.getHeight() / 2f;

        // Both stickers sit on the centre; the drag moves the current one, the second, 60 px
        // right.
        TestSupport.drag(frame, cx, cy, cx + 60, cy);
        assertSame(second, activity.currentView);
        // With 64 px stickers, the first spans cx − 32 to cx + 32 and the moved one spans cx + 28
        // to cx + 92. So cx − 20 hits only the first.
        TestSupport.tap(frame, cx - 20, cy);
        assertSame(first, activity.currentView);

        // the delete mark sits on the first sticker's top-left corner (64 px stickers)
        TestSupport.tap(frame, cx - 32, cy - 32);
        // Delete removes the sticker from both the list and the frame.
        assertEquals(1, activity.stickerList.size());
        assertSame(second, activity.stickerList.get(0));
        assertEquals(-1, frame.indexOfChild(first));
        // a touch on the moved sticker's new place selects it
        TestSupport.tap(frame, cx + 60, cy);
        assertSame(second, activity.currentView);
    }

    /**
     * Depth-first search that checks the root itself, returning the first view of the type, or
     * null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // ViewGroup is tested before the child count, so a plain view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text dialog refuses empty text, styles and colours the typed text, and closes into a sticker. */
    @Test
    public void textDialog() {
        // With no text typed, the colour button only shows a toast, and done only sets an error on
        // the input.
        activity.findViewById(R.id.iv_Text).performClick();
        EditImageActivity.TextDailog dialog = activity.textDailog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.colorpic).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.ed_done).performClick();
        assertEquals("Please Enter Text", activity.textinput.getError().toString());

        // Done with text copies it into the preview and shows the settings panel; queued
        // main-thread work is run before reading.
        activity.textinput.setText("Hello");
        dialog.findViewById(R.id.ed_done).performClick();
        ShadowLooper.idleMainLooper();
        TextView preview = activity.text_preview;
        assertEquals("Hello", preview.getText().toString());
        assertEquals(View.VISIBLE, activity.ll_set_data.getVisibility());

        // Spinner position 3 picks the fourth loaded font; the selection callback needs the looper
        // idled.
        activity.spinner.setSelection(3);
        ShadowLooper.idleMainLooper();
        assertSame(activity.fontarray.get(3), preview.getTypeface());
        activity.size.setProgress(50);
        assertEquals(50f, preview.getTextSize(), 0.01f);
        // Checking glow sets a blur filter through TextStyleCheckedListener.
        activity.radioGroup.check(R.id.style_glow);
        assertTrue(preview.getPaint().getMaskFilter() instanceof BlurMaskFilter);
        // The btn button puts a gradient shader on the paint.
        dialog.findViewById(R.id.btn).performClick();
        assertNotNull(preview.getPaint().getShader());

        // A tap two pixels in from the wheel's right edge, at mid height, updates selectedColor
        // while the dialog is still open.
        dialog.findViewById(R.id.colorpic).performClick();
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog colors = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = find(colors.getWindow().getDecorView(), ColorPickerView.class);
        TestSupport.tap(wheel, wheel.getWidth() - 2, wheel.getHeight() / 2f);
        assertEquals(Color.RED, (int) activity.selectedColor);
        // text typed into the hex field is chosen when it is a colour
        EditText field = (EditText) find(colors.getWindow().getDecorView(), EditText.class);
        // "#12" isn't a full colour, so red stays; "#123456" is read as opaque 0xFF123456.
        field.setText("#12");
        assertEquals(Color.RED, (int) activity.selectedColor);
        field.setText("#123456");
        assertEquals(0xFF123456, (int) activity.selectedColor);
        // Confirming sets the text colour and clears the shader and mask filter set earlier.
        colors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0xFF123456, preview.getCurrentTextColor());
        assertNull(preview.getPaint().getShader());
        assertNull(preview.getPaint().getMaskFilter());

        // Closing the dialog turns the preview into one sticker, which becomes current.
        dialog.findViewById(R.id.dailog_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.stickerList.size());
        assertSame(activity.stickerList.get(0), activity.currentView);
    }

    /**
     * Scans row by row from the top-left and returns the first pixel with any alpha, or null for a
     * fully clear bitmap.
     */
    private static Point opaquePixel(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    /** The pen stamps the chosen brush where it touches, past the photo; the eraser clears it. */
    @Test
    public void brushAndEraser() {
        ViewGroup frame = activity.sticker_fl;
        // The pen panel shows. Choosing the third brush frames its tile with image_border and
        // leaves the first tile's background transparent, and the first brush bitmap still matches
        // c1.
        activity.findViewById(R.id.pen_btn).performClick();
        assertEquals(View.VISIBLE, activity.pen_Lin.getVisibility());
        activity.findViewById(R.id.img3).performClick();
        assertTrue(((BitmapDrawable) activity.findViewById(R.id.imgLay3).getBackground()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_border)));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.findViewById(R.id.imgLay1).getBackground()).getColor());
        assertTrue(activity.myBitmapList.get(0).sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.c1)));

        float cx = frame.getWidth() / 2f;
        float cy = frame.getHeight() / 2f;
        // In pen mode a tap paints instead of moving the photo.
        TestSupport.tap(frame, cx, cy);
        assertEquals(0f, activity.originalImage.getTranslationX(), 0f);
        Point stamp = opaquePixel(activity.drawView.canvasBitmap);
        assertNotNull(stamp);
        // stamps lie within two brush spacings of the touch
        assertTrue(Math.hypot(stamp.x - cx, stamp.y - cy) < 2 * activity.drawView.stampSpacing);

        activity.findViewById(R.id.eraser_btn).performClick();
        assertEquals(View.VISIBLE, activity.eraser_Lin.getVisibility());
        assertEquals(View.GONE, activity.pen_Lin.getVisibility());
        // With the eraser width from progress 60, a tap 25 px right of the stamp still clears it.
        EditImageActivity.eraser_seek_bar.setProgress(60);
        TestSupport.tap(frame, stamp.x + 25, stamp.y);
        assertEquals(0, activity.drawView.canvasBitmap.getPixel(stamp.x, stamp.y));

        // a second tap on either tool leaves it: the photo moves again and the painting stays
        activity.findViewById(R.id.eraser_btn).performClick();
        assertEquals(View.GONE, activity.eraser_Lin.getVisibility());
        activity.findViewById(R.id.pen_btn).performClick();
        activity.findViewById(R.id.pen_btn).performClick();
        assertEquals(View.GONE, activity.pen_Lin.getVisibility());
        assertEquals(View.VISIBLE, activity.drawView.getVisibility());
        // The photo follows the drag by the full 30 px.
        TestSupport.drag(frame, cx, cy, cx + 30, cy);
        assertEquals(30f, activity.originalImage.getTranslationX(), 0.5f);
    }

    /** Save writes a JPEG of the frame, without sticker frames, into the app's folder and opens SaveShare. */
    @Test
    public void saveWritesPictureAndOpensSaveShare() {
        // Background 0 and one selected sticker, whose frame marks the save must leave out.
        activity.findViewById(R.id.iv_Background).performClick();
        tapItem(R.id.grid_Frame, 0);
        addSticker(0);
        ViewGroup frame = activity.sticker_fl;
        activity.findViewById(R.id.iv_save).performClick();

        Bitmap saved = AppLinks.savedBitmap;
        // The saved bitmap has the frame's exact size.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        // where the selected sticker's delete mark was, the photo shows
        assertEquals(Color.BLUE, saved.getPixel(frame.getWidth() / 2 - 32, frame.getHeight() / 2 - 32));

        // The file lands in a folder named after the app under external storage, ends in .jpeg,
        // and decodes to the saved width.
        File file = new File(AppLinks.finalImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppLinks.appName), file.getParentFile());
        assertTrue(file.isFile() && file.getName().endsWith(".jpeg"));
        assertEquals(saved.getWidth(), BitmapFactory.decodeFile(AppLinks.finalImagePath).getWidth());
        // The first broadcast is a media-scanner request for that file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertEquals(SaveShare.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Trimming keeps the bounds of the visible pixels, and gives null for a clear picture, which isn't saved; back goes home. */
    @Test
    public void trimRuleAndBack() {
        // Visible pixels at (10, 5) and (19, 14) bound a 10 by 10 box whose top-left becomes (0,
        // 0). An all-clear 4 by 4 bitmap gives null.
        Bitmap picture = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        picture.setPixel(10, 5, Color.RED);
        picture.setPixel(19, 14, Color.RED);
        Bitmap trimmed = activity.cropTransparent(picture);
        assertEquals(10, trimmed.getWidth());
        assertEquals(10, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
        assertNull(activity.cropTransparent(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // so a clear frame is not saved, and the user is told so
        AppLinks.croppedImage = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A second editor on a fully transparent picture: saving shows the toast, writes no file
        // at the shared path, and starts nothing.
        EditImageActivity clear = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        clear.findViewById(R.id.iv_save).performClick();
        assertNull(shadowOf(clear).getNextStartedActivity());
        assertFalse(new File(AppLinks.finalImagePath).exists());
        assertEquals("Image Is Not Saved, Please Try Again.", ShadowToast.getTextOfLatestToast());

        // Back starts the home screen and finishes the editor.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
