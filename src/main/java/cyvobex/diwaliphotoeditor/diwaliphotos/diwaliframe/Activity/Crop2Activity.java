/*
 * Lets the user crop an image named by a URI string in the "uri_img" extra, then hands the result
 * on through a static field. onCreate decodes the image into a CropImageView, starts it in square
 * mode, and sends every toolbar button to the one clickListener. That listener changes the crop
 * mode or rotates the image. It keeps at most one mode button highlighted: resetButtonColors first
 * turns every icon and label white, then the chosen pair is tinted. On Done, openShapeSelect takes
 * the cropped bitmap, shrinks it to fit the screen, stores it in AppLinks.croppedBitmap and starts
 * ShapeSelectActivity, and then this screen finishes.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.CropImageView.CropMode;
import com.isseiaoki.simplecropview.CropImageView.RotateDegrees;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppLinks;
import unnamed.ShapeItems;

public class Crop2Activity extends AppCompatActivity {
    /**
     * Static, so other classes can read it after this activity is gone; Done sets it to true and
     * nothing in this class ever sets it back to false.
     */
    public static boolean cropDone = false;
    /**
     * The full-size image decoded from imageUri in onCreate and given to cropView; it stays null
     * if decoding fails, and the activity then finishes.
     */
    public Bitmap bitmap;
    public CropImageView cropView;
    public Uri imageUri;
    /**
     * Each mode button has a label and an icon, bound in onCreate; resetButtonColors and the
     * listener tint these views, so they must be bound before any click arrives.
     */
    public TextView ratio916Label;
    public TextView ratio169Label;
    public TextView customLabel;
    public TextView freeLabel;
    public TextView circleLabel;
    public TextView square11Label;
    public ImageView square11Icon;
    /**
     * One listener serves every button and tells them apart by view id. Each mode button first
     * whitens all pairs through resetButtonColors, then tints its own pair custom_main and then
     * changes the crop mode, so only the last pressed pair stays highlighted.
     */
    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // cropDone is set before openShapeSelect, and openShapeSelect reads cropView while
                // this activity still holds the image; finish comes only after the next activity
                // has been started.
                case R.id.buttonDone:
                    cropDone = true;
                    Crop2Activity.resetButtonColors(Crop2Activity.this);
                    Crop2Activity.this.openShapeSelect();
                    // leave the crop screen once the result has been handed on
                    Crop2Activity.resetButtonColors(Crop2Activity.this);
                    Crop2Activity.this.finish();
                    return;
                case R.id.buttonFitImage:
                    Crop2Activity.resetButtonColors(Crop2Activity.this);
                    ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getFitImageIcon(Crop2Activity.this));
                    ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getFitImageLabel(Crop2Activity.this));
                    Crop2Activity.getCropView(Crop2Activity.this).setCropMode(CropMode.FIT_IMAGE);
                    return;
                // The rotate buttons whiten every pair and tint none, so after a rotation no mode
                // looks selected even though cropView keeps its current crop mode.
                case R.id.buttonRotateLeft:
                    Crop2Activity.resetButtonColors(Crop2Activity.this);
                    Crop2Activity.getCropView(Crop2Activity.this).rotateImage(RotateDegrees.ROTATE_M90D);
                    return;
                case R.id.buttonRotateRight:
                    Crop2Activity.resetButtonColors(Crop2Activity.this);
                    Crop2Activity.getCropView(Crop2Activity.this).rotateImage(RotateDegrees.ROTATE_90D);
                    return;
                // Ids that the outer cases do not match fall into this nested switch, which
                // handles the ratio and shape buttons; an id matched by neither level returns with
                // no effect.
                default:
                    switch (v.getId()) {
                        case R.id.button16_9:
                            Crop2Activity.resetButtonColors(Crop2Activity.this);
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getRatio169Icon(Crop2Activity.this));
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getRatio169Label(Crop2Activity.this));
                            Crop2Activity.getCropView(Crop2Activity.this).setCropMode(CropMode.RATIO_16_9);
                            return;
                        case R.id.button1_1:
                            Crop2Activity.resetButtonColors(Crop2Activity.this);
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getSquare11Icon(Crop2Activity.this));
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getSquare11Label(Crop2Activity.this));
                            Crop2Activity.getCropView(Crop2Activity.this).setCropMode(CropMode.SQUARE);
                            return;
                        case R.id.button3_4:
                            Crop2Activity.resetButtonColors(Crop2Activity.this);
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getRatio34Icon(Crop2Activity.this));
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getRatio34Label(Crop2Activity.this));
                            Crop2Activity.getCropView(Crop2Activity.this).setCropMode(CropMode.RATIO_3_4);
                            return;
                        case R.id.button4_3:
                            Crop2Activity.resetButtonColors(Crop2Activity.this);
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getRatio43Icon(Crop2Activity.this));
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getRatio43Label(Crop2Activity.this));
                            Crop2Activity.getCropView(Crop2Activity.this).setCropMode(CropMode.RATIO_4_3);
                            return;
                        case R.id.button9_16:
                            Crop2Activity.resetButtonColors(Crop2Activity.this);
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getRatio916Icon(Crop2Activity.this));
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getRatio916Label(Crop2Activity.this));
                            Crop2Activity.getCropView(Crop2Activity.this).setCropMode(CropMode.RATIO_9_16);
                            return;
                        case R.id.buttonCircle:
                            Crop2Activity.resetButtonColors(Crop2Activity.this);
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getCircleIcon(Crop2Activity.this));
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getCircleLabel(Crop2Activity.this));
                            Crop2Activity.getCropView(Crop2Activity.this).setCropMode(CropMode.CIRCLE);
                            return;
                        // Unlike the other buttons this sets a fixed 7:5 ratio rather than a
                        // CropMode constant, so a frame 700 px wide is 500 px high.
                        case R.id.buttonCustom:
                            Crop2Activity.resetButtonColors(Crop2Activity.this);
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getCustomIcon(Crop2Activity.this));
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getCustomLabel(Crop2Activity.this));
                            Crop2Activity.getCropView(Crop2Activity.this).setCustomRatio(7, 5);
                            return;
                        case R.id.buttonFree:
                            Crop2Activity.resetButtonColors(Crop2Activity.this);
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getFreeIcon(Crop2Activity.this));
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getFreeLabel(Crop2Activity.this));
                            Crop2Activity.getCropView(Crop2Activity.this).setCropMode(CropMode.FREE);
                            return;
                        case R.id.buttonShowCircleButCropAsSquare:
                            Crop2Activity.resetButtonColors(Crop2Activity.this);
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getCircleSquareIcon(Crop2Activity.this));
                            ShapeItems.setTint(Crop2Activity.this, R.color.custom_main, Crop2Activity.getCircleSquareLabel(Crop2Activity.this));
                            Crop2Activity.getCropView(Crop2Activity.this).setCropMode(CropMode.CIRCLE_SQUARE);
                            return;
                        default:
                            return;
                    }
                // Java matches a case label wherever it appears in the switch, so the back button
                // reaches this case even though it follows default; it leaves without storing a
                // cropped bitmap or setting cropDone.
                case R.id.Iv_back_crop:
                    resetButtonColors(Crop2Activity.this);
                    Crop2Activity.this.finish();
                    return;
            }
        }
    };
    public TextView ratio34Label;
    public TextView ratio43Label;
    public TextView fitImageLabel;
    public TextView circleSquareLabel;
    public ImageView circleSquareIcon;
    public ImageView freeIcon;
    public ImageView fitImageIcon;
    public ImageView ratio34Icon;
    public ImageView ratio43Icon;
    public ImageView ratio916Icon;
    public ImageView ratio169Icon;
    public ImageView customIcon;
    public ImageView circleIcon;

    /**
     * Static and given the activity explicitly, so the anonymous listener can call it. It whitens
     * all ten icons and ten labels. Every highlight path calls it before tinting, so a new mode
     * button must add its pair here, or its highlight would stay on after another button is
     * pressed.
     */
    public static void resetButtonColors(Crop2Activity crop2Activity) {
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.freeIcon);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.square11Icon);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.fitImageIcon);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.ratio34Icon);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.ratio43Icon);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.ratio916Icon);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.ratio169Icon);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.customIcon);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.circleIcon);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.circleSquareIcon);

        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.freeLabel);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.square11Label);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.fitImageLabel);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.ratio43Label);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.ratio34Label);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.customLabel);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.circleLabel);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.circleSquareLabel);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.ratio916Label);
        ShapeItems.setTint(crop2Activity, R.color.white, crop2Activity.ratio169Label);

    }

    /**
     * These static accessors return the view fields unchanged, so each one is null until onCreate
     * has bound it; the listener reaches the views through them.
     */
    public static CropImageView getCropView(Crop2Activity crop2Activity) {
        return crop2Activity.cropView;
    }

    public static ImageView getRatio916Icon(Crop2Activity crop2Activity) {
        return crop2Activity.ratio916Icon;
    }

    public static TextView getRatio916Label(Crop2Activity crop2Activity) {
        return crop2Activity.ratio916Label;
    }

    public static ImageView getRatio169Icon(Crop2Activity crop2Activity) {
        return crop2Activity.ratio169Icon;
    }

    public static TextView getRatio169Label(Crop2Activity crop2Activity) {
        return crop2Activity.ratio169Label;
    }

    public static ImageView getCustomIcon(Crop2Activity crop2Activity) {
        return crop2Activity.customIcon;
    }

    public static TextView getCustomLabel(Crop2Activity crop2Activity) {
        return crop2Activity.customLabel;
    }

    public static ImageView getFreeIcon(Crop2Activity crop2Activity) {
        return crop2Activity.freeIcon;
    }

    public static TextView getFreeLabel(Crop2Activity crop2Activity) {
        return crop2Activity.freeLabel;
    }

    public static ImageView getCircleIcon(Crop2Activity crop2Activity) {
        return crop2Activity.circleIcon;
    }

    public static TextView getCircleLabel(Crop2Activity crop2Activity) {
        return crop2Activity.circleLabel;
    }

    public static ImageView getFitImageIcon(Crop2Activity crop2Activity) {
        return crop2Activity.fitImageIcon;
    }

    public static ImageView getCircleSquareIcon(Crop2Activity crop2Activity) {
        return crop2Activity.circleSquareIcon;
    }

    public static TextView getCircleSquareLabel(Crop2Activity crop2Activity) {
        return crop2Activity.circleSquareLabel;
    }

    public static TextView getFitImageLabel(Crop2Activity crop2Activity) {
        return crop2Activity.fitImageLabel;
    }

    public static ImageView getSquare11Icon(Crop2Activity crop2Activity) {
        return crop2Activity.square11Icon;
    }

    public static TextView getSquare11Label(Crop2Activity crop2Activity) {
        return crop2Activity.square11Label;
    }

    public static ImageView getRatio34Icon(Crop2Activity crop2Activity) {
        return crop2Activity.ratio34Icon;
    }

    public static TextView getRatio34Label(Crop2Activity crop2Activity) {
        return crop2Activity.ratio34Label;
    }

    public static ImageView getRatio43Icon(Crop2Activity crop2Activity) {
        return crop2Activity.ratio43Icon;
    }

    public static TextView getRatio43Label(Crop2Activity crop2Activity) {
        return crop2Activity.ratio43Label;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop2);
        // cropView is looked up first because setCropMode and setImageBitmap below use it.
        this.cropView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(this.clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(this.clickListener);
        findViewById(R.id.button1_1).setOnClickListener(this.clickListener);
        findViewById(R.id.button3_4).setOnClickListener(this.clickListener);
        findViewById(R.id.button4_3).setOnClickListener(this.clickListener);
        findViewById(R.id.button9_16).setOnClickListener(this.clickListener);
        findViewById(R.id.button16_9).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(this.clickListener);

        // The id suffixes pair up: each tv_ label goes with the iv_ icon of the same suffix,
        // matching the field pairs that resetButtonColors whitens together.
        freeLabel = (TextView) findViewById(R.id.tv_free);
        freeIcon = (ImageView) findViewById(R.id.iv_free);
        square11Label = (TextView) findViewById(R.id.tv_one11);
        square11Icon = (ImageView) findViewById(R.id.iv_one11);
        fitImageLabel = (TextView) findViewById(R.id.tv_fitImage);
        fitImageIcon = (ImageView) findViewById(R.id.iv_fitImage);
        ratio34Label = (TextView) findViewById(R.id.tv_34);
        ratio34Icon = (ImageView) findViewById(R.id.iv_34);
        ratio43Label = (TextView) findViewById(R.id.tv_43);
        ratio43Icon = (ImageView) findViewById(R.id.iv_43);
        ratio916Label = (TextView) findViewById(R.id.tv_916);
        ratio916Icon = (ImageView) findViewById(R.id.iv_916);
        ratio169Label = (TextView) findViewById(R.id.tv_169);
        ratio169Icon = (ImageView) findViewById(R.id.iv_169);
        customLabel = (TextView) findViewById(R.id.tv_custom);
        customIcon = (ImageView) findViewById(R.id.iv_custom);
        circleLabel = (TextView) findViewById(R.id.tv_circle);
        circleIcon = (ImageView) findViewById(R.id.iv_circle);
        circleSquareLabel = (TextView) findViewById(R.id.tv_squrecircle);
        circleSquareIcon = (ImageView) findViewById(R.id.iv_squrecircle);
        // The view starts in square mode, but no pair is tinted here, so every button shows white
        // until one is pressed.
        this.cropView.setCropMode(CropMode.SQUARE);
        // The extra holds the image location as a string, which is turned back into a Uri here and
        // opened through the ContentResolver below.
        this.imageUri = Uri.parse(getIntent().getStringExtra("uri_img"));
        InputStream inputStream = null;
        // If the URI cannot be opened, the stack trace is printed and inputStream stays null.
        // BitmapFactory.decodeStream then returns null, and the user is told and the screen
        // closes, as it does for a file that is not a picture.
        try {
            inputStream = getContentResolver().openInputStream(this.imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // decodeStream reads the whole image at full size; the stream is closed right after,
        // whether or not decoding succeeded.
        this.bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.bitmap == null) {
            Toast.makeText(this, "Image Is Not Found, Please Choose Another.", Toast.LENGTH_LONG).show();
            // finish does not end onCreate, so the return is what keeps setImageBitmap from being
            // called with a null bitmap.
            finish();
            return;
        }
        this.cropView.setImageBitmap(this.bitmap);
    }

    /**
     * Shrinks the crop so that neither side is larger than the display, keeping the aspect ratio
     * with integer arithmetic and nearest-neighbour scaling (filter false). It never enlarges. The
     * result is left in the static AppLinks.croppedBitmap before ShapeSelectActivity starts.
     * Example on a 1080x1920 display: a 2160x1000 crop becomes 1080 x (1080*1000/2160) = 1080x500.
     */
    public void openShapeSelect() {
        AppLinks.croppedBitmap = this.cropView.getCroppedBitmap();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // A landscape or square crop is fitted to the width first and then to the height; a
        // portrait crop is fitted to the height only. Example: a 1500x3000 crop on 1080x1920
        // becomes (1500*1920)/3000 = 960 wide by 1920 high.
        if (AppLinks.croppedBitmap.getHeight() <= AppLinks.croppedBitmap.getWidth()) {
            if (AppLinks.croppedBitmap.getWidth() > width) {
                Bitmap bitmap = AppLinks.croppedBitmap;
                AppLinks.croppedBitmap = Bitmap.createScaledBitmap(bitmap, width, (width * bitmap.getHeight()) / AppLinks.croppedBitmap.getWidth(), false);
            }
            if (AppLinks.croppedBitmap.getHeight() > height) {
                Bitmap bitmap2 = AppLinks.croppedBitmap;
                AppLinks.croppedBitmap = Bitmap.createScaledBitmap(bitmap2, (bitmap2.getWidth() * height) / AppLinks.croppedBitmap.getHeight(), height, false);
            }
        } else if (AppLinks.croppedBitmap.getHeight() > height) {
            Bitmap bitmap3 = AppLinks.croppedBitmap;
            AppLinks.croppedBitmap = Bitmap.createScaledBitmap(bitmap3, (bitmap3.getWidth() * height) / AppLinks.croppedBitmap.getHeight(), height, false);
        }
        // This final width check covers a portrait crop that was not too tall but is too wide.
        // Example: 1200x1300 on a 1080x1920 display becomes 1080 x (1080*1300/1200) = 1080x1170.
        if (AppLinks.croppedBitmap.getWidth() > width) {
            Bitmap bitmap4 = AppLinks.croppedBitmap;
            AppLinks.croppedBitmap = Bitmap.createScaledBitmap(bitmap4, width, (width * bitmap4.getHeight()) / AppLinks.croppedBitmap.getWidth(), false);
        }
        // Only the static field carries the bitmap to the next activity, so it must be assigned
        // before this call; the Done handler finishes this activity afterwards.
        startActivity(new Intent(this, ShapeSelectActivity.class));
    }
}
