/*
 * Lets the user pick a shape, cuts the cropped photo to that shape and opens EditImageActivity
 * with the result. onCreate shows the photo from AppLinks.croppedBitmap, fills a horizontal list
 * with shape drawables and starts loading an interstitial ad. Tapping done either shows the loaded
 * ad or runs CutImageTask, whose onPostExecute calls cropAndOpenEditor on the main thread. That
 * method captures the image frame and the shape frame as bitmaps, keeps the photo only where the
 * shape is opaque, trims transparent edges and stores the result in AppLinks.croppedImage for the
 * editor. The static accessors and loadInterstitialAd expose the activity's adapter, views and ad
 * to code that holds only an activity reference.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.R;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.otherclass.HorizontalListView;

import java.util.ArrayList;

import unnamed.ImageTouchListener;
import unnamed.AppLinks;
import unnamed.ShapeAdapter;
import unnamed.ShapeItem;
import unnamed.ShapeItems;
import unnamed.DismissDialogTask;
import unnamed.ShapeItemClickListener;
import unnamed.ShapeModeListener;
import unnamed.InterstitialLoadListener;

public class ShapeSelectActivity extends AppCompatActivity implements View.OnClickListener {

    public static int shapeIndex;
    public static Bitmap sourceBitmap;
    public HorizontalScrollView shapeScroll;
    public LinearLayout effectTab;
    public LinearLayout shapeTab;
    public ArrayList<ShapeItem> shapeItems;
    public ShapeAdapter shapeAdapter;
    public FrameLayout shapeFrame;
    public FrameLayout imageFrame;
    public RadioGroup modeGroup;
    public InterstitialAd mAd;
    public ImageView imagePreview;
    public ImageView shapeToggle;
    public ImageView effectPreview;
    public ImageView doneButton;
    public ImageView backButton;
    public HorizontalListView shapeList;
    /**
     * Starts true even though onCreate already shows the shape list and highlights the shape tab,
     * so the first toggle tap re-applies that state and only the second tap hides the list.
     */
    public Boolean showingShapes = true;

    /**
     * Static getters that take the activity as an argument, so the listener objects built in
     * onCreate can reach these fields.
     */
    public static ShapeAdapter getShapeAdapter(ShapeSelectActivity activity) {
        return activity.shapeAdapter;
    }

    public static ImageView getEffectPreview(ShapeSelectActivity activity) {
        return activity.effectPreview;
    }

    public static ImageView getImagePreview(ShapeSelectActivity activity) {
        return activity.imagePreview;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 3. On a grant it opens the gallery picker with request code 4.
        // On a denial it asks again only if the permission is still not granted.
        if (requestCode == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 3);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_select);
        // The ad is created and starts loading in onCreate, so it has time to load before done is
        // tapped; InterstitialLoadListener receives its load and close events.
        mAd = new InterstitialAd(this);
        mAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mAd.setAdListener(new InterstitialLoadListener(this));
        mAd.loadAd(new AdRequest.Builder().build());
        // When Crop2Activity.cropDone is set, a non-cancelable dialog covers the screen, and
        // DismissDialogTask is posted on this thread's Handler to run 4000 ms later with that
        // dialog.
        if (Crop2Activity.cropDone) {
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Ads Loading...");
            pd.setCancelable(false);
            pd.show();
            new Handler().postDelayed(new DismissDialogTask(this, pd), 4000L);
        }
        this.shapeTab = (LinearLayout) findViewById(R.id.llshape);
        this.shapeTab.setOnClickListener(this);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.LLmain);
        this.backButton = (ImageView) findViewById(R.id.fback);
        this.backButton.setOnClickListener(this);
        this.shapeToggle = (ImageView) findViewById(R.id.iv_shape);
        this.shapeToggle.setOnClickListener(this);
        this.effectTab = (LinearLayout) findViewById(R.id.lleffect);
        this.shapeScroll = (HorizontalScrollView) findViewById(R.id.HS_effect);
        this.shapeList = (HorizontalListView) findViewById(R.id.HL_Shape);
        this.effectPreview = (ImageView) findViewById(R.id.iv_ShapeEffact);
        this.imagePreview = (ImageView) findViewById(R.id.iv_showimage);
        this.doneButton = (ImageView) findViewById(R.id.ic_done);
        this.doneButton.setOnClickListener(this);
        this.shapeFrame = (FrameLayout) findViewById(R.id.FLshape);
        this.imageFrame = (FrameLayout) findViewById(R.id.FLImage);
        // The shape list is visible from the start, which matches the accent colour given to the
        // shape tab below.
        this.shapeList.setVisibility(View.VISIBLE);
        this.modeGroup = (RadioGroup) findViewById(R.id.myradiogrup);
        RadioButton photoRadio = (RadioButton) findViewById(R.id.photoradio);
        RadioButton shapeRadio = (RadioButton) findViewById(R.id.Shaperadio);
        this.modeGroup.setOnCheckedChangeListener(new ShapeModeListener(this));
        // The photo comes from the shared AppLinks.croppedBitmap. It is kept in a static field, so
        // it outlives this activity instance.
        sourceBitmap = AppLinks.croppedBitmap;
        this.imagePreview.setImageBitmap(sourceBitmap);
        this.shapeItems = new ArrayList<>();

        // Builds the shape list in display order, and each entry passes the same drawable for both
        // arguments. There are 38 entries: 37 go through ShapeItems.addShape and the last is added
        // directly as a ShapeItem.
        ShapeItems.addShape(R.drawable.shape_3, R.drawable.shape_3, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_4, R.drawable.shape_4, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_6, R.drawable.shape_6, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_7, R.drawable.shape_7, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_9, R.drawable.shape_9, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_10, R.drawable.shape_10, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_11, R.drawable.shape_11, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_12, R.drawable.shape_12, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_13, R.drawable.shape_13, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_14, R.drawable.shape_14, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_15, R.drawable.shape_15, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_17, R.drawable.shape_17, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_18, R.drawable.shape_18, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_19, R.drawable.shape_19, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_20, R.drawable.shape_20, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_21, R.drawable.shape_21, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_22, R.drawable.shape_22, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_23, R.drawable.shape_23, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_24, R.drawable.shape_24, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_25, R.drawable.shape_25, this.shapeItems);

        ShapeItems.addShape(R.drawable.shape_27, R.drawable.shape_27, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_29, R.drawable.shape_29, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_30, R.drawable.shape_30, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_31, R.drawable.shape_31, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_32, R.drawable.shape_32, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_33, R.drawable.shape_33, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_36, R.drawable.shape_36, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_37, R.drawable.shape_37, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_38, R.drawable.shape_38, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_39, R.drawable.shape_39, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_40, R.drawable.shape_40, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_41, R.drawable.shape_41, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_42, R.drawable.shape_42, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_43, R.drawable.shape_43, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_44, R.drawable.shape_44, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_45, R.drawable.shape_45, this.shapeItems);
        ShapeItems.addShape(R.drawable.shape_46, R.drawable.shape_46, this.shapeItems);
        this.shapeItems.add(new ShapeItem(R.drawable.shape_47, R.drawable.shape_47));

        // The adapter is built only after the list is complete, so it shows every entry added
        // above.
        this.shapeAdapter = new ShapeAdapter(this, this.shapeItems);
        this.shapeList.setAdapter(shapeAdapter);
        this.shapeList.setOnItemClickListener(new ShapeItemClickListener(this));
        // The shape overlay starts at 0.7 alpha, so the photo below stays visible through it while
        // choosing. shape_4 is shown before any pick, and the touch listener lets the overlay be
        // moved by touch.
        this.effectPreview.setAlpha(0.7f);
        this.effectPreview.setImageResource(R.drawable.shape_4);
        this.shapeTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        this.effectPreview.setOnTouchListener(new ImageTouchListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fback:
                this.backButton.setBackgroundResource(R.drawable.ovel);
                onBackPressed();
                return;
            case R.id.ic_done:
                // Done first hides the shape list and resets the shape tab to white, so the view
                // is in that state whether the ad or the crop comes next.
                this.shapeList.setVisibility(View.GONE);
                this.doneButton.setBackgroundResource(R.drawable.ovel);
                this.shapeTab.setBackgroundColor(getResources().getColor(R.color.white));
                // If the ad has loaded, it is shown and the method returns without starting
                // CutImageTask. The crop starts here directly only when no ad is ready.
                if (this.mAd.isLoaded()) {
                    this.mAd.show();
                    return;
                } else {
                    new CutImageTask(this).execute();
                    return;
                }
            case R.id.iv_shape:
                // showingShapes flips on each tap. The first tap highlights the shape tab and shows
                // the shape list, and the next one resets both tabs to white and hides the lists.
                if (this.showingShapes) {
                    this.shapeTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    this.effectTab.setBackgroundColor(getResources().getColor(R.color.white));
                    this.shapeList.setVisibility(View.VISIBLE);
                    this.shapeScroll.setVisibility(View.GONE);
                    this.showingShapes = false;
                    return;
                }
                this.effectTab.setBackgroundColor(getResources().getColor(R.color.white));
                this.shapeTab.setBackgroundColor(getResources().getColor(R.color.white));
                this.shapeList.setVisibility(View.GONE);
                this.shapeScroll.setVisibility(View.GONE);
                this.showingShapes = true;
                return;
            default:
                return;
        }
    }

    // Masks the image with the selected shape, trims transparent borders and opens the editor.
    public static void cropAndOpenEditor(ShapeSelectActivity activity) {
        // Alpha goes back to 1.0 before the frames are captured, so the overlay no longer draws at
        // the 0.7 set in onCreate.
        activity.effectPreview.setAlpha(1.0f);
        // The image frame is the source and the shape frame is the mask, so the output takes the
        // shape frame's size.
        AppLinks.croppedImage = activity.applyMask(activity.captureTrimmedView(activity.imageFrame), activity.captureTrimmedView(activity.shapeFrame));
        // The result can be null when the masked bitmap has no pixel with alpha above zero, and
        // that null is what gets stored in AppLinks.croppedImage.
        AppLinks.croppedImage = activity.cropToOpaqueBounds(AppLinks.croppedImage);
        activity.startActivity(new Intent(activity, EditImageActivity.class));
    }

    // Renders the view into a bitmap; the computed margins are only put into an unused text.
    public final Bitmap captureTrimmedView(View v) {
        // The drawing cache is enabled just long enough to copy it into a new bitmap and is turned
        // off again right after.
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        v.setDrawingCacheEnabled(false);
        int top = bitmap.getHeight();
        int bottom = top;
        int left = bitmap.getWidth();
        int right = left;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (width - x < right) {
                        right = width - x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (height - y < bottom) {
                        bottom = height - y;
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("left:");
        sb.append(left);
        sb.append(" right:");
        sb.append(right);
        sb.append(" top:");
        sb.append(top);
        sb.append(" bottom:");
        sb.append(bottom);
        return bitmap;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if it has none.
    public Bitmap cropToOpaqueBounds(Bitmap db) {
        // The minimums start past the far edge and the maximums at -1, so any pixel with alpha
        // pulls them in, and no such pixel leaves max below min.
        int xMin = db.getWidth();
        int xMax = -1;
        int yMin = db.getHeight();
        int yMax = -1;
        for (int y = 0; y < db.getHeight(); y++) {
            for (int x = 0; x < db.getWidth(); x++) {
                // Extracts the alpha byte. For 0x80FF0000, the shift sign-extends to 0xFFFFFF80,
                // and masking with 255 leaves 128, so the pixel counts as visible.
                if (((db.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < xMin) {
                        xMin = x;
                    }
                    if (x > xMax) {
                        xMax = x;
                    }
                    if (y < yMin) {
                        yMin = y;
                    }
                    if (y > yMax) {
                        yMax = y;
                    }
                }
            }
        }
        // This branch is only true when no pixel had alpha above zero, because one such pixel sets
        // all four bounds.
        if (xMax < xMin || yMax < yMin) {
            return null;
        }
        // Width and height are inclusive spans. If opaque pixels run from x 10 to 59 and y 5 to
        // 24, the crop starts at (10, 5) and is 50 by 20.
        return Bitmap.createBitmap(db, xMin, yMin, (xMax - xMin) + 1, (yMax - yMin) + 1);
    }

    public Bitmap applyMask(Bitmap source, Bitmap sha) {
        // The source is stretched to the mask's exact width and height without keeping its aspect
        // ratio. A 1080×1200 image with a 1080×1080 mask is squeezed vertically to 1080×1080.
        source = Bitmap.createScaledBitmap(source, sha.getWidth(), sha.getHeight(), true);
        // The output starts as a blank ARGB_8888 bitmap, so any area the mask does not cover stays
        // transparent.
        Bitmap bmd = Bitmap.createBitmap(sha.getWidth(), sha.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmd);
        Paint paint = new Paint();
        // DST_IN keeps the already drawn photo and scales its alpha and colour by the mask's
        // alpha. A mask alpha of 0 clears the pixel, 255 keeps it and 128 roughly halves it. The
        // photo must be drawn first, because the mode acts on what is already on the canvas.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(source, 0.0f, 0.0f, null);
        canvas.drawBitmap(sha, 0.0f, 0.0f, paint);
        // Clears the transfer mode from the paint after the mask has been drawn.
        paint.setXfermode(null);
        return bmd;
    }

    /**
     * Builds a fresh request and loads it into the same interstitial, so mAd can be shown again
     * after an earlier ad.
     */
    public static void loadInterstitialAd(ShapeSelectActivity activity) {
        activity.mAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Runs onPreExecute, then doInBackground, then onPostExecute. The dialog is shown before the
     * crop and dismissed only after cropAndOpenEditor has started the editor.
     */
    public class CutImageTask extends AsyncTask {

        public ProgressDialog pd;

        public CutImageTask(Context context) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog uses the enclosing activity as its context, and it cannot be cancelled,
            // so the user waits for the crop.
            this.pd = new ProgressDialog(ShapeSelectActivity.this);
            this.pd.setTitle("Please Wait");
            this.pd.setMessage("Cut Your Image");
            this.pd.setCancelable(false);
            this.pd.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Returns null at once, so onPostExecute follows straight after onPreExecute and gets
            // null.
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The crop reads and changes views, so it runs here on the main thread.
            ShapeSelectActivity.cropAndOpenEditor(ShapeSelectActivity.this);
            // The dialog is dismissed only after the crop and the startActivity call in
            // cropAndOpenEditor have returned.
            this.pd.dismiss();
        }
    }
}
