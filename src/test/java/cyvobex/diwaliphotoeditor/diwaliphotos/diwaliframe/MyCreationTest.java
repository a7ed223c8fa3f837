/*
 * Drives My_Creation_Activity under Robolectric against a folder the test fills itself. It first
 * empties the folder named by AppLinks.appName on external storage, then writes pictures under
 * several names, and works out which paths should be listed and in what order. It then checks the
 * static creationPaths list and the grid, taps the second cell and waits out the pressed state,
 * and follows the SaveShare and MainActivity launches.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewConfiguration;
import android.widget.GridView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.My_Creation_Activity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.SaveShare;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppLinks;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {

    /** Only pictures over 1 KB are listed, last entry first; a tap on a cell opens SaveShare; back goes home. */
    @Test
    public void listsCreationsAndOpensOne() throws Exception {
        // Files already in the folder would change what the screen lists, so each entry is deleted
        // first. listFiles gives null while the folder does not exist, and the loop's null check
        // covers that.
        File folder = new File(Environment.getExternalStorageDirectory(), AppLinks.appName);
        File[] old = folder.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // Random pixels keep the PNG from compressing, so these files come out far larger than the
        // solid 2x2 one below. The fixed seed on the next line gives the same bytes on every run.
        Bitmap noise = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int i = 0; i < 1600; i++) {
            // i walks the 1600 pixels row by row, with x = i % 40 and y = i / 40, so i = 41 sets
            // pixel (1, 1).
            noise.setPixel(i % 40, i / 40, random.nextInt());
        }
        // All five files hold the same PNG bytes whatever the suffix says, so only the name sets
        // them apart. The expected list keeps just a, b and c, so the screen must leave out d.txt
        // and e.JPG.
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg", "d.txt", "e.JPG"}) {
            TestSupport.write(new File(folder, name), noise, Bitmap.CompressFormat.PNG);
        }
        // This file has an accepted suffix, but as a tiny solid picture it compresses to very few
        // bytes and must not be listed.
        TestSupport.write(new File(folder, "tiny.png"), TestSupport.picture(2, 2, 0), Bitmap.CompressFormat.PNG);
        List<String> expected = new ArrayList<>();
        File[] files = folder.listFiles();
        // Walking listFiles backwards puts the file system's last entry first. The regex keeps
        // names made of a, b or c followed by a dot.
        for (int i = files.length - 1; i >= 0; i--) {
            if (files[i].getName().matches("[abc]\\..*")) {
                expected.add(files[i].toString());
            }
        }

        // setup() creates, starts and resumes the activity and makes it visible, so the list is
        // read and the grid has a size before it is tapped.
        My_Creation_Activity activity = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        assertEquals(expected, My_Creation_Activity.creationPaths);
        GridView grid = activity.findViewById(R.id.lv_my_creation);
        assertEquals(3, grid.getAdapter().getCount());
        // the second cell: the right half of the first row of square cells
        TestSupport.tap(grid, grid.getWidth() * 0.75f, grid.getWidth() * 0.25f);
        // the list clicks once the pressed state has shown
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        // Index 1 together with expected.get(1) shows that the cells follow the order of
        // creationPaths.
        assertEquals(1, My_Creation_Activity.selectedIndex);
        assertEquals(expected.get(1), AppLinks.finalImagePath);
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity takes the oldest started intent off the queue, so the call after
        // the back click sees only what that click starts.
        assertEquals(SaveShare.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.Iv_back_creation).performClick();
        Intent home = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
