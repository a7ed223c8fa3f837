/*
 * Runs SaveShare under Robolectric on a red JPEG that the test writes to PhotoFrames/shot.jpeg and
 * names through AppLinks.finalImagePath, set before the activity is built. The shadow package
 * manager gets a WhatsApp component that accepts image sends, while the four other share targets
 * are left unregistered. The checks then run in order: the path text and the picture, the
 * full-size dialog, the chooser and its content Uri, the WhatsApp send, one toast per missing app,
 * and the home button's intent.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.My_Creation_Activity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.SaveShare;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppLinks;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    /** The picture and its path show; each share button sends it, to its app or with a toast. */
    @Test
    public void showsAndSharesPicture() throws Exception {
        // The picture's width of 50 is what the ImageView's drawable is checked against below.
        File file = TestSupport.write(new File(Environment.getExternalStorageDirectory(), "PhotoFrames/shot.jpeg"),
                TestSupport.picture(50, 40, Color.RED), Bitmap.CompressFormat.JPEG);
        AppLinks.finalImagePath = file.getAbsolutePath();
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        SaveShare activity = Robolectric.buildActivity(SaveShare.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        assertEquals(file.getAbsolutePath(), ((TextView) activity.findViewById(R.id.tvFinalImagePath)).getText().toString());
        assertEquals(50, ((ImageView) activity.findViewById(R.id.finalimg)).getDrawable().getIntrinsicWidth());
        activity.findViewById(R.id.finalimg).performClick();
        // getLatestDialog reaches the dialog that the picture click opened without needing a
        // handle from the activity.
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_image)).getDrawable());

        activity.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT, and the shared Uri is
        // that inner intent's EXTRA_STREAM.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The app's file provider serves the file as a content Uri, with the path under the
        // creations root matching the file's place below external storage.
        assertEquals("content://cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.fileprovider/creations/PhotoFrames/shot.jpeg",
                shared.toString());

        // Once activity checks are on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The WhatsApp send below passes only because of the component
        // and filter registered above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.iv_whatsapp).performClick();
        Intent send = shadow.getNextStartedActivity();
        // The send is aimed at the package and carries the same Uri that the chooser carried.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // missing and names are parallel arrays, so the click on button i must toast names[i]
        // followed by the fixed text.
        int[] missing = {R.id.iv_facebook, R.id.iv_instragram, R.id.iv_Hike, R.id.iv_tiwetter};
        String[] names = {"Facebook", "Instragram", "Hike", "Twitter"};
        for (int i = 0; i < missing.length; i++) {
            activity.findViewById(missing[i]).performClick();
            // Only the latest toast's text is read, so each click is checked before the next click
            // replaces it.
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }

        activity.findViewById(R.id.Iv_home).performClick();
        Intent home = shadow.getNextStartedActivity();
        assertEquals(My_Creation_Activity.class.getName(), home.getComponent().getClassName());
        // Only this bit is tested, so other flags may be set as well.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
