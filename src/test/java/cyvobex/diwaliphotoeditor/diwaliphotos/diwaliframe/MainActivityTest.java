/*
 * Checks the home screen's start-up and navigation under Robolectric. It covers the launcher
 * intent, the storage permission request, the gallery pick that leads to cropping, and the
 * creations button. The pick result is fed in through the shadow activity, so no gallery runs.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.Crop2Activity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.My_Creation_Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The launcher entry opens the home screen, which asks for storage; a picked picture goes to the crop screen. */
    @Test
    public void launcherPicksPictureForCrop() {
        // The manifest's launcher entry has to resolve to MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // Setup requests both storage permissions under request code 3, the code a permission
        // result carries back to the activity.
        ShadowActivity.PermissionsRequest storage = shadow.getLastRequestedPermission();
        assertEquals(3, storage.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(storage.requestedPermissions));

        main.findViewById(R.id.btn_pick).performClick();
        // The pick button starts a pick for a result on the external images URI.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // Returning RESULT_OK with a media URI through the shadow is what triggers the crop
        // screen.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The picked URI is passed on as a string in uri_img, the extra CropTest also uses to open
        // the crop screen.
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(Crop2Activity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture.toString(), crop.getStringExtra("uri_img"));

        // The creation button starts My_Creation_Activity.
        main.findViewById(R.id.btn_creation).performClick();
        assertEquals(My_Creation_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
