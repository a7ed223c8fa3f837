package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.MainActivity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.R;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.otherclass.HorizontalListView;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.textdemo.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.ActivityEditorListener;
import unnamed.AppLinks;
import unnamed.BackgroundItemClickListener;
import unnamed.ColorChangeListener;
import unnamed.EditorListener;
import unnamed.FontAdapter;
import unnamed.FontSelectedListener;
import unnamed.ImageTouchListener;
import unnamed.InterstitialListener;
import unnamed.MainFrameTouchListener;
import unnamed.OpacitySeekListener;
import unnamed.OverlayItemClickListener;
import unnamed.ShapeItems;
import unnamed.StickerAdapter;
import unnamed.StickerItemClickListener;
import unnamed.StickerOperationListener;
import unnamed.TextShaderFactory;
import unnamed.TextSizeSeekListener;
import unnamed.TextStyleCheckedListener;
import unnamed.ThumbItem;
import unnamed.ThumbnailAdapter;

public class EditImageActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so it belongs to the class rather than to one activity instance. onCreate binds it
     * to the eraser_seek view, gives it a range of 0 to 100 and starts it at 25.
     */
    public static SeekBar eraser_seek_bar;
    /**
     * Step, minValue and maxValue together define the pen size bar. onCreate sets pen_seek's max
     * to (10 - 4) / 1 = 6, and onProgressChanged turns progress p into a brush size of 4 + 10 - 1
     * * p.
     */
    public int Step = 1;
    /**
     * The photo that sits under every layer. onCreate reads it once from AppLinks.croppedImage, so
     * that static must be filled before this activity starts.
     */
    public Bitmap originalBitmap;
    public ImageView originalImage;
    public ImageView overlay_pro;
    /**
     * Rebound by the background case to grid_Frame and by the overlay case to grid_Overlay, so it
     * always points at the list of the panel opened last.
     */
    public HorizontalListView gridView;
    public LinearLayout filter_ll_Footer;
    public LinearLayout stickerfooter;
    public LinearLayout overlay_ll_Footer;
    public HorizontalListView stickergallary;
    public LinearLayout pen_Lin;
    /**
     * Rebuilt from scratch on each opening of the background panel and exposed to other classes
     * through getBackgroundList; it stays null until that panel has been opened once.
     */
    public ArrayList backgroundlist;
    public LinearLayout eraser_Lin;
    /**
     * Rebuilt on each opening of the overlay panel and exposed through getOverlayList; null until
     * that panel has been opened once.
     */
    public ArrayList overlaylist;
    public LinearLayout Tl_Text;
    /**
     * Shared by the background and overlay panels: each opening replaces it, so getGridAdapter
     * returns the adapter of the panel opened most recently.
     */
    public ThumbnailAdapter gridAdapter;
    public StickerAdapter stickerAdapter;
    /**
     * Holds the 22 brush tile containers. highlightSelection walks every slot and calls getId on
     * it, so onCreate must fill all 22 slots before any brush tile is clicked.
     */
    public View[] imageSelection = new View[22];
    public EditorListener editorListener = new ActivityEditorListener(this);
    /**
     * The bitmaps handed to drawView for drawing. onCreate seeds it with a1, and each brush tile
     * click clears it and adds exactly one new drawable, so it normally holds a single bitmap.
     */
    public ArrayList<Bitmap> myBitmapList = new ArrayList<Bitmap>();
    public RadioGroup radioGroup;
    /**
     * Replaced by a new dialog on every press of the text button; the previous dialog object is
     * dropped.
     */
    public TextDailog textDailog;
    public TextView applytext;
    public ImageView close_icon;
    public EditText textinput;
    public ImageView edit_icon;

    public FrameLayout sticker_fl_one;
    public TextView text_preview, done;

    /**
     * The text last confirmed with Done, copied in by applyEnteredText. The Apply button writes
     * this value back into the preview after setting a shader.
     */
    public String enteredText;
    /**
     * Rebuilt by loadFonts each time it runs; its order is the order the font spinner shows.
     */
    public ArrayList<Typeface> fontarray;
    public Spinner spinner;
    public FontAdapter fontAdapter;
    public SeekBar size;
    /**
     * x_text and y_text hold the preview's measured width and height from the last Apply press;
     * they become the size passed to TextShaderFactory.
     */
    public int x_text;
    public int y_text;
    /**
     * The shader last placed on the preview paint by the Apply button; the color picker's OK
     * button clears it from the paint but leaves this field as it is.
     */
    public Shader shader;
    public Random rand = new Random();
    public ImageView text_btn;
    public LinearLayout ll_set_data;
    /**
     * Every text sticker added by addTextSticker, in the order added. getStickerList returns this
     * same list object, not a copy.
     */
    public ArrayList<View> stickerList = new ArrayList<>();
    public ImageView iv_bg;
    public int pen_seek_range1 = 30;

    public TextShaderFactory styleFactory;
    public int minValue = 4;
    public int maxValue = 10;
    /**
     * The drawing layer over the photo; the pen and eraser cases switch its mode between PAINT and
     * ERASE.
     */
    public DrawView drawView;
    public SeekBar pen_seek, pen_seek_bar;
    /**
     * Cropped capture of the dialog's preview frame. dailog_close sets it right before
     * addTextSticker reads it, and it is null when that frame had no visible pixel.
     */
    public Bitmap stickerbitmap;

    /**
     * The sticker now in edit mode, or null before any sticker has been added or selected.
     */
    public StickerView currentView;
    public FrameLayout sticker_fl;
    /**
     * Drawable ids for the sticker gallery, rebuilt with the same 33 entries on every opening of
     * the sticker panel.
     */
    public ArrayList<Integer> stickerItems;
    public ImageView stickerbtn;
    public ImageView filter;
    /**
     * Boxed, so it stays null until setSelectedColor stores a value.
     */
    public Integer selectedColor;
    /**
     * Opaque white. It seeds the color picker.
     */
    public int lastSelectedColor = Color.WHITE;
    public ImageView overlay;

    /**
     * Created and first loaded in onCreate; the save action shows it only when it is non-null and
     * already loaded.
     */
    public InterstitialAd interstitialAd;

    /**
     * Sends a new ad request into the existing InterstitialAd, keeping the ad unit id and listener
     * set in onCreate.
     */
    public static void loadInterstitial(EditImageActivity editImageActivity) {
        editImageActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The static getters from here on let classes outside this one read the activity's fields at
     * call time. Views such as text_preview are bound only in TextDailog.onCreate, so they read as
     * null until the first text dialog has been created, unless a setter has stored one.
     */
    public static TextView getTextPreview(EditImageActivity editImageActivity) {
        return editImageActivity.text_preview;
    }

    public static ImageView getCloseIcon(EditImageActivity editImageActivity) {
        return editImageActivity.close_icon;
    }

    public static ImageView getEditIcon(EditImageActivity editImageActivity) {
        return editImageActivity.edit_icon;
    }

    public static ImageView getOverlayEffect(EditImageActivity editImageActivity) {
        return editImageActivity.overlayeffect;
    }

    public static TextView getApplyText(EditImageActivity editImageActivity) {
        return editImageActivity.applytext;
    }

    public static RadioGroup getRadioGroup(EditImageActivity editImageActivity) {
        return editImageActivity.radioGroup;
    }

    public static StickerView getCurrentView(EditImageActivity editImageActivity) {
        return editImageActivity.currentView;
    }

    public static EditText getTextInput(EditImageActivity editImageActivity) {
        return editImageActivity.textinput;
    }

    public static FrameLayout getStickerFrameOne(EditImageActivity editImageActivity) {
        return editImageActivity.sticker_fl_one;
    }

    public static LinearLayout getSetDataLayout(EditImageActivity editImageActivity) {
        return editImageActivity.ll_set_data;
    }

    /**
     * Replaces fontarray with a freshly loaded list by calling loadFonts.
     */
    public static void runLoadFonts(EditImageActivity editImageActivity) {
        editImageActivity.loadFonts();
    }

    public static Spinner getSpinner(EditImageActivity editImageActivity) {
        return editImageActivity.spinner;
    }

    public static FontAdapter getFontAdapter(EditImageActivity editImageActivity) {
        return editImageActivity.fontAdapter;
    }

    public static SeekBar getSizeSeekBar(EditImageActivity editImageActivity) {
        return editImageActivity.size;
    }

    public static int getXText(EditImageActivity editImageActivity) {
        return editImageActivity.x_text;
    }

    public static int getYText(EditImageActivity editImageActivity) {
        return editImageActivity.y_text;
    }

    public static TextShaderFactory getStyleFactory(EditImageActivity editImageActivity) {
        return editImageActivity.styleFactory;
    }

    public static Random getRand(EditImageActivity editImageActivity) {
        return editImageActivity.rand;
    }

    public static LinearLayout getEditLayer(EditImageActivity editImageActivity) {
        return editImageActivity.Tl_Text;
    }

    public static Shader getShader(EditImageActivity editImageActivity) {
        return editImageActivity.shader;
    }

    public static void runShowColorPicker(EditImageActivity editImageActivity) {
        editImageActivity.showColorPicker();
    }

    public static void runAddTextSticker(EditImageActivity editImageActivity) {
        editImageActivity.addTextSticker();
    }

    /**
     * Returns the live sticker list, so additions or removals made through it change the list
     * addTextSticker appends to.
     */
    public static ArrayList getStickerList(EditImageActivity editImageActivity) {
        return editImageActivity.stickerList;
    }

    public static FrameLayout getMainFrame(EditImageActivity editImageActivity) {
        return editImageActivity.sticker_fl;
    }

    public static ImageView getOverlayImage(EditImageActivity editImageActivity) {
        return editImageActivity.overlay;
    }

    public static ThumbnailAdapter getGridAdapter(EditImageActivity editImageActivity) {
        return editImageActivity.gridAdapter;
    }

    public static ArrayList getOverlayList(EditImageActivity editImageActivity) {
        return editImageActivity.overlaylist;
    }

    public static TextView getDoneButton(EditImageActivity editImageActivity) {
        return editImageActivity.done;
    }

    public static ArrayList getBackgroundList(EditImageActivity editImageActivity) {
        return editImageActivity.backgroundlist;
    }

    public static ImageView getBackgroundImage(EditImageActivity editImageActivity) {
        return editImageActivity.iv_bg;
    }

    public static Integer getSelectedColor(EditImageActivity editImageActivity) {
        return editImageActivity.selectedColor;
    }

    /**
     * Hides all five tool footers: eraser, pen, sticker, background and overlay. Every tool action
     * calls this first, so after it the action can show just its own footer. The pen and eraser
     * cases read their own footer's visibility before calling this, because this call resets it to
     * GONE.
     */
    public void tempbuttonset() {
        eraser_Lin.setVisibility(View.GONE);
        pen_Lin.setVisibility(View.GONE);
        stickerfooter.setVisibility(View.GONE);
        filter_ll_Footer.setVisibility(View.GONE);
        overlay_ll_Footer.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);

        // The ad object is built and its first request sent before any view is bound; the unit id
        // comes from a string resource.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.setAdListener(new InterstitialListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Passing FLAG_FULLSCREEN as both value and mask makes this window fullscreen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The source photo arrives through the static AppLinks.croppedImage, which must be set
        // before this activity starts.
        originalBitmap = AppLinks.croppedImage;


        // Binds the 22 brush tile containers. highlightSelection matches them by id, so their
        // order in the array does not matter, but each id must exist in the layout.
        imageSelection[0] = findViewById(R.id.imgLay1);
        imageSelection[1] = findViewById(R.id.imgLay2);
        imageSelection[2] = findViewById(R.id.imgLay3);
        imageSelection[3] = findViewById(R.id.imgLay4);
        imageSelection[4] = findViewById(R.id.imgLay5);
        imageSelection[5] = findViewById(R.id.imgLay6);
        imageSelection[6] = findViewById(R.id.imgLay7);
        imageSelection[7] = findViewById(R.id.imgLay8);
        imageSelection[8] = findViewById(R.id.imgLay9);
        imageSelection[9] = findViewById(R.id.imgLay10);
        imageSelection[10] = findViewById(R.id.imgLay11);
        imageSelection[11] = findViewById(R.id.imgLay12);
        imageSelection[12] = findViewById(R.id.imgLay13);
        imageSelection[13] = findViewById(R.id.imgLay14);
        imageSelection[14] = findViewById(R.id.imgLay15);
        imageSelection[15] = findViewById(R.id.imgLay16);
        imageSelection[16] = findViewById(R.id.imgLay17);
        imageSelection[17] = findViewById(R.id.imgLay18);
        imageSelection[18] = findViewById(R.id.imgLay19);
        imageSelection[19] = findViewById(R.id.imgLay20);
        imageSelection[20] = findViewById(R.id.imgLay21);
        imageSelection[21] = findViewById(R.id.imgLay22);

        // Shows the photo and routes its touches to ImageTouchListener. The pen and eraser tools
        // disable this view while their footer is open, and every other tool re-enables it.
        originalImage = (ImageView) findViewById(R.id.iv_imag_orignal);
        originalImage.setImageBitmap(originalBitmap);
        originalImage.setOnTouchListener(new ImageTouchListener());
        originalImage.setEnabled(true);


        drawView = (DrawView) findViewById(R.id.drawview);
        overlay_pro = (ImageView) findViewById(R.id.iv_OverLay);
        overlay_pro.setOnClickListener(this);
        TextView overlay_text = (TextView) findViewById(R.id.tt_OverLay);
        overlay = (ImageView) findViewById(R.id.iv_overlay_effect);

        text_btn = (ImageView) findViewById(R.id.iv_Text);
        text_btn.setOnClickListener(this);
        TextView text = (TextView) findViewById(R.id.tt_Text);

        // The frame captured on save and the parent that text stickers are added to. A click on it
        // only hides footers, and its touches go to MainFrameTouchListener.
        sticker_fl = (FrameLayout) findViewById(R.id.frame_fl_Main);
        sticker_fl.setOnClickListener(this);
        sticker_fl.setOnTouchListener(new MainFrameTouchListener(this));

        filter = (ImageView) findViewById(R.id.iv_Background);
        filter.setOnClickListener(this);
        TextView filter_text = (TextView) findViewById(R.id.tt_Background);
        iv_bg = (ImageView) findViewById(R.id.iv_Bg);


        pen_btn = (ImageView) findViewById(R.id.pen_btn);
        pen_btn.setOnClickListener(this);
        pen_Lin = (LinearLayout) findViewById(R.id.pen_lin);
        // seek_pen changes drawView's alpha, and pen_seek below changes brush size; this activity
        // listens to both through onProgressChanged.
        pen_seek_bar = (SeekBar) findViewById(R.id.seek_pen);
        pen_seek_bar.setOnSeekBarChangeListener(this);

        pen_seek = (SeekBar) findViewById(R.id.pen_seek);
        pen_seek.setOnSeekBarChangeListener(this);

        // With Step 1, minValue 4 and maxValue 10, the max becomes 6, so pen_seek progress runs
        // from 0 to 6.
        pen_seek.setMax((maxValue - minValue) / Step);

        eraser_btn = (ImageView) findViewById(R.id.eraser_btn);
        eraser_btn.setOnClickListener(this);
        eraser_Lin = (LinearLayout) findViewById(R.id.eraser_lin);


        stickerbtn = (ImageView) findViewById(R.id.iv_Sticker);
        stickerbtn.setOnClickListener(this);
        stickerfooter = (LinearLayout) findViewById(R.id.sticker_ll_Footer);
        stickergallary = (HorizontalListView) findViewById(R.id.stickergallary);

        filter_ll_Footer = (LinearLayout) findViewById(R.id.filter_ll_Footer);
        overlay_ll_Footer = (LinearLayout) findViewById(R.id.overlay_ll_Footer);

        save = (ImageView) findViewById(R.id.iv_save);
        save.setOnClickListener(this);
        // Seeds the brush list with a1, the same drawable the first tile loads, before drawView
        // first receives it. No tile is highlighted at this point.
        ShapeItems.addBitmap(this, R.drawable.a1, this.myBitmapList);

        drawView.setBitmap(myBitmapList);
        // Non-drawing tools pass the string "true" here and the pen and eraser tools pass "false"
        // while open; each case that sets it also sets originalImage's enabled state to match.
        drawView.setIs_touch("true");


        eraser_seek_bar = (SeekBar) findViewById(R.id.eraser_seek);
        eraser_seek_bar.setOnSeekBarChangeListener(this);
        eraser_seek_bar.setMax(100);

        // The eraser bar starts a quarter of the way along its 0 to 100 range.
        eraser_seek_bar.setProgress(25);

        // Starts the screen with every tool footer hidden.
        tempbuttonset();

    }


    public ImageView pen_btn;
    public ImageView eraser_btn;
    public ImageView save;

    /**
     * Bound by TextDailog.onCreate to the dialog's edittxt button, whose click switches the dialog
     * back to its edit layer.
     */
    public ImageView overlayeffect;


    /**
     * Builds a new list of 11 typefaces from the font folder in the assets, in a fixed order that
     * becomes the spinner order. A missing asset makes Typeface.createFromAsset fail, which stops
     * the dialog's onCreate that calls this.
     */
    public final void loadFonts() {

        this.fontarray = new ArrayList<Typeface>();

        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f3.TTF"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f4.TTF"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f5.ttf"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f6.ttf"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f16.ttf"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f18.TTF"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f19.TTF"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f20.otf"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f24.TTF"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f26.TTF"));
        this.fontarray.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f28.TTF"));


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sticker tool: notifies editorListener first, hides the footers, shows the sticker
            // footer, then builds a new adapter over 33 drawable ids; taps on gallery items go to
            // StickerItemClickListener.
            case R.id.iv_Sticker:
                editorListener.onToolChanged();
                tempbuttonset();
                stickerfooter.setVisibility(View.VISIBLE);
                stickerItems = new ArrayList<>();

                stickerItems.add(R.drawable.sticker1);
                stickerItems.add(R.drawable.sticker2);
                stickerItems.add(R.drawable.sticker3);
                stickerItems.add(R.drawable.sticker4);
                stickerItems.add(R.drawable.sticker5);
                stickerItems.add(R.drawable.sticker6);
                stickerItems.add(R.drawable.sticker7);
                stickerItems.add(R.drawable.sticker8);
                stickerItems.add(R.drawable.sticker9);
                stickerItems.add(R.drawable.sticker10);
                stickerItems.add(R.drawable.sticker11);
                stickerItems.add(R.drawable.sticker12);
                stickerItems.add(R.drawable.sticker13);
                stickerItems.add(R.drawable.sticker14);
                stickerItems.add(R.drawable.sticker15);
                stickerItems.add(R.drawable.sticker16);
                stickerItems.add(R.drawable.sticker17);
                stickerItems.add(R.drawable.sticker18);
                stickerItems.add(R.drawable.sticker19);
                stickerItems.add(R.drawable.sticker20);
                stickerItems.add(R.drawable.sticker21);
                stickerItems.add(R.drawable.sticker22);
                stickerItems.add(R.drawable.sticker23);
                stickerItems.add(R.drawable.sticker24);
                stickerItems.add(R.drawable.sticker25);
                stickerItems.add(R.drawable.sticker26);
                stickerItems.add(R.drawable.sticker27);
                stickerItems.add(R.drawable.sticker28);
                stickerItems.add(R.drawable.sticker29);
                stickerItems.add(R.drawable.sticker30);
                stickerItems.add(R.drawable.sticker31);
                stickerItems.add(R.drawable.sticker32);
                stickerItems.add(R.drawable.sticker33);


                stickerAdapter = new StickerAdapter(this, stickerItems);
                stickergallary.setAdapter(stickerAdapter);
                stickergallary.setOnItemClickListener(new StickerItemClickListener(this));
                break;
            // Background tool: hands touch back to the photo, shows the background footer and
            // fills grid_Frame with a new 15-entry adapter whose item clicks go to
            // BackgroundItemClickListener.
            case R.id.iv_Background:

                drawView.setIs_touch("true");
                originalImage.setEnabled(true);
                tempbuttonset();
                tempbuttonset();
                filter_ll_Footer.setVisibility(View.VISIBLE);
                gridView = (HorizontalListView) findViewById(R.id.grid_Frame);

                // Each ShapeItems.addItem call adds one entry that pairs two drawable ids.
                this.backgroundlist = new ArrayList();
                ShapeItems.addItem(R.drawable.tm_bg1, R.drawable.bg1, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg2, R.drawable.bg2, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg3, R.drawable.bg3, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg4, R.drawable.bg4, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg5, R.drawable.bg5, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg6, R.drawable.bg6, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg7, R.drawable.bg7, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg8, R.drawable.bg8, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg9, R.drawable.bg9, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg10, R.drawable.bg10, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg11, R.drawable.bg11, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg12, R.drawable.bg12, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg13, R.drawable.bg13, this.backgroundlist);
                ShapeItems.addItem(R.drawable.tm_bg14, R.drawable.bg14, this.backgroundlist);
                // The fifteenth entry is built directly as a ThumbItem, pairing the same kind of
                // ids.
                this.backgroundlist.add(new ThumbItem(R.drawable.tm_bg15, R.drawable.bg15));

                // Replaces the shared gridAdapter, so until the overlay panel is opened
                // getGridAdapter returns this background adapter.
                this.gridAdapter = new ThumbnailAdapter(this, this.backgroundlist);
                gridView.setAdapter(this.gridAdapter);
                gridView.setOnItemClickListener(new BackgroundItemClickListener(this));

                break;
            // Pen tool toggles. If its footer was hidden, the press opens it: touch leaves the
            // photo, PAINT mode is set and the footer shows. If it was visible, the press closes
            // it and gives touch back to the photo.
            case R.id.pen_btn:
                // Captured before tempbuttonset, which sets pen_Lin to GONE; reading it afterwards
                // would make every press take the opening branch.
                int penVisibility = pen_Lin.getVisibility();
                tempbuttonset();
                if (penVisibility == View.GONE) {
                    drawView.setIs_touch("false");
                    originalImage.setEnabled(false);
                    // Re-sends the brush list so painting uses the tile picked most recently.
                    drawView.setBitmap(myBitmapList);
                    drawView.mode = DrawView.Mode.PAINT;

                    pen_Lin.setVisibility(View.VISIBLE);
                    eraser_Lin.setVisibility(View.GONE);

                } else {
                    // Closing path: the photo takes touch again, and drawView is kept visible so
                    // the strokes already drawn still show.
                    originalImage.setEnabled(true);
                    drawView.setIs_touch("true");
                    pen_Lin.setVisibility(View.GONE);
                    drawView.setVisibility(View.VISIBLE);
                }
                // Unlike the sticker case, editorListener is told after the tool state has
                // changed, not before.
                editorListener.onToolChanged();
                break;

            // Eraser tool follows the same toggle as the pen, reading eraser_Lin's visibility
            // before tempbuttonset. Opening sets ERASE mode; it does not re-send the brush list.
            case R.id.eraser_btn:
                int eraserVisibility = eraser_Lin.getVisibility();
                tempbuttonset();
                if (eraserVisibility == View.GONE) {
                    drawView.setIs_touch("false");
                    originalImage.setEnabled(false);
                    drawView.mode = DrawView.Mode.ERASE;
                    eraser_Lin.setVisibility(View.VISIBLE);
                    pen_Lin.setVisibility(View.GONE);
                } else {
                    originalImage.setEnabled(true);
                    drawView.setIs_touch("true");
                    eraser_Lin.setVisibility(View.GONE);
                }

                editorListener.onToolChanged();
                break;



            // Overlay tool: shows the overlay footer, resets the opacity bar to 20 on every
            // opening and routes its changes to OpacitySeekListener.
            case R.id.iv_OverLay:
                drawView.setIs_touch("true");
                originalImage.setEnabled(true);
                tempbuttonset();
                tempbuttonset();
                overlay_ll_Footer.setVisibility(View.VISIBLE);

                final SeekBar opacity = (SeekBar) findViewById(R.id.opacity);
                final ImageView overlay_now = (ImageView) findViewById(R.id.overlay_Next);
                opacity.setProgress(20);
                opacity.setOnSeekBarChangeListener(new OpacitySeekListener(this));

                // Rebinds gridView to the overlay list; the background case binds it back to
                // grid_Frame.
                gridView = (HorizontalListView) findViewById(R.id.grid_Overlay);

                this.overlaylist = new ArrayList();

                // 51 entries in all: the first pairs ic_panel_none with trans, then p1 to p49 pair
                // with grad1 to grad49 through addItem.
                ShapeItems.addItem(R.drawable.ic_panel_none, R.drawable.trans, this.overlaylist);
                ShapeItems.addItem(R.drawable.p1, R.drawable.grad1, this.overlaylist);
                ShapeItems.addItem(R.drawable.p2, R.drawable.grad2, this.overlaylist);
                ShapeItems.addItem(R.drawable.p3, R.drawable.grad3, this.overlaylist);
                ShapeItems.addItem(R.drawable.p4, R.drawable.grad4, this.overlaylist);
                ShapeItems.addItem(R.drawable.p5, R.drawable.grad5, this.overlaylist);
                ShapeItems.addItem(R.drawable.p6, R.drawable.grad6, this.overlaylist);
                ShapeItems.addItem(R.drawable.p7, R.drawable.grad7, this.overlaylist);
                ShapeItems.addItem(R.drawable.p8, R.drawable.grad8, this.overlaylist);
                ShapeItems.addItem(R.drawable.p9, R.drawable.grad9, this.overlaylist);
                ShapeItems.addItem(R.drawable.p10, R.drawable.grad10, this.overlaylist);
                ShapeItems.addItem(R.drawable.p11, R.drawable.grad11, this.overlaylist);
                ShapeItems.addItem(R.drawable.p12, R.drawable.grad12, this.overlaylist);
                ShapeItems.addItem(R.drawable.p13, R.drawable.grad13, this.overlaylist);
                ShapeItems.addItem(R.drawable.p14, R.drawable.grad14, this.overlaylist);
                ShapeItems.addItem(R.drawable.p15, R.drawable.grad15, this.overlaylist);
                ShapeItems.addItem(R.drawable.p16, R.drawable.grad16, this.overlaylist);
                ShapeItems.addItem(R.drawable.p17, R.drawable.grad17, this.overlaylist);
                ShapeItems.addItem(R.drawable.p18, R.drawable.grad18, this.overlaylist);
                ShapeItems.addItem(R.drawable.p19, R.drawable.grad19, this.overlaylist);
                ShapeItems.addItem(R.drawable.p20, R.drawable.grad20, this.overlaylist);
                ShapeItems.addItem(R.drawable.p21, R.drawable.grad21, this.overlaylist);
                ShapeItems.addItem(R.drawable.p22, R.drawable.grad22, this.overlaylist);
                ShapeItems.addItem(R.drawable.p23, R.drawable.grad23, this.overlaylist);
                ShapeItems.addItem(R.drawable.p24, R.drawable.grad24, this.overlaylist);
                ShapeItems.addItem(R.drawable.p25, R.drawable.grad25, this.overlaylist);
                ShapeItems.addItem(R.drawable.p26, R.drawable.grad26, this.overlaylist);
                ShapeItems.addItem(R.drawable.p27, R.drawable.grad27, this.overlaylist);
                ShapeItems.addItem(R.drawable.p28, R.drawable.grad28, this.overlaylist);
                ShapeItems.addItem(R.drawable.p29, R.drawable.grad29, this.overlaylist);
                ShapeItems.addItem(R.drawable.p30, R.drawable.grad30, this.overlaylist);
                ShapeItems.addItem(R.drawable.p31, R.drawable.grad31, this.overlaylist);
                ShapeItems.addItem(R.drawable.p32, R.drawable.grad32, this.overlaylist);
                ShapeItems.addItem(R.drawable.p33, R.drawable.grad33, this.overlaylist);
                ShapeItems.addItem(R.drawable.p34, R.drawable.grad34, this.overlaylist);
                ShapeItems.addItem(R.drawable.p35, R.drawable.grad35, this.overlaylist);
                ShapeItems.addItem(R.drawable.p36, R.drawable.grad36, this.overlaylist);
                ShapeItems.addItem(R.drawable.p37, R.drawable.grad37, this.overlaylist);
                ShapeItems.addItem(R.drawable.p38, R.drawable.grad38, this.overlaylist);
                ShapeItems.addItem(R.drawable.p39, R.drawable.grad39, this.overlaylist);
                ShapeItems.addItem(R.drawable.p40, R.drawable.grad40, this.overlaylist);
                ShapeItems.addItem(R.drawable.p41, R.drawable.grad41, this.overlaylist);
                ShapeItems.addItem(R.drawable.p42, R.drawable.grad42, this.overlaylist);
                ShapeItems.addItem(R.drawable.p43, R.drawable.grad43, this.overlaylist);
                ShapeItems.addItem(R.drawable.p44, R.drawable.grad44, this.overlaylist);
                ShapeItems.addItem(R.drawable.p45, R.drawable.grad45, this.overlaylist);
                ShapeItems.addItem(R.drawable.p46, R.drawable.grad46, this.overlaylist);
                ShapeItems.addItem(R.drawable.p47, R.drawable.grad47, this.overlaylist);
                ShapeItems.addItem(R.drawable.p48, R.drawable.grad48, this.overlaylist);
                ShapeItems.addItem(R.drawable.p49, R.drawable.grad49, this.overlaylist);
                // The last entry, p50 with grad50, is built directly as a ThumbItem.
                this.overlaylist.add(new ThumbItem(R.drawable.p50, R.drawable.grad50));


                // Replaces the shared gridAdapter, so getGridAdapter now returns this overlay
                // adapter until the background panel is opened again.
                this.gridAdapter = new ThumbnailAdapter(this, this.overlaylist);
                gridView.setAdapter(this.gridAdapter);
                gridView.setOnItemClickListener(new OverlayItemClickListener(this));

                break;




            // A tap on the main frame only hides the footers; drawView's touch flag and the
            // photo's enabled state are left as they were.
            case R.id.frame_fl_Main:
                tempbuttonset();
                break;


            // Text tool: returns touch to the photo and opens a new TextDailog each time. Its
            // window background is made transparent so only its layout shows, and a tap outside it
            // cancels it.
            case R.id.iv_Text:
                drawView.setIs_touch("true");
                originalImage.setEnabled(true);
                tempbuttonset();
                editorListener.onToolChanged();
                // Creating the dialog does not bind its views; they are bound onto this activity's
                // fields when show() runs the dialog's onCreate.
                textDailog = new TextDailog(this);
                textDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDailog.setCanceledOnTouchOutside(true);
                textDailog.show();
                break;


            // Brush tiles: each case clears the list, highlights the imgLay container of the same
            // number, loads one drawable and passes the list to drawView. Clearing comes first, so
            // the list holds only the new bitmap.
            case R.id.img1:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay1);
                ShapeItems.addBitmap(this, R.drawable.a1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img2:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay2);
                ShapeItems.addBitmap(this, R.drawable.b1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img3:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay3);
                ShapeItems.addBitmap(this, R.drawable.c1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img4:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay4);
                ShapeItems.addBitmap(this, R.drawable.d1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img5:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay5);
                ShapeItems.addBitmap(this, R.drawable.e1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img6:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay6);
                ShapeItems.addBitmap(this, R.drawable.f1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img7:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay7);
                ShapeItems.addBitmap(this, R.drawable.g1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img8:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay8);
                ShapeItems.addBitmap(this, R.drawable.h1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img9:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay9);
                ShapeItems.addBitmap(this, R.drawable.i1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img10:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay10);
                ShapeItems.addBitmap(this, R.drawable.j1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img11:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay11);
                ShapeItems.addBitmap(this, R.drawable.k1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img12:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay12);
                ShapeItems.addBitmap(this, R.drawable.l1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img13:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay13);
                ShapeItems.addBitmap(this, R.drawable.m1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img14:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay14);
                ShapeItems.addBitmap(this, R.drawable.n1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img15:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay15);
                ShapeItems.addBitmap(this, R.drawable.o1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img16:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay16);
                ShapeItems.addBitmap(this, R.drawable.p1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img17:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay17);
                ShapeItems.addBitmap(this, R.drawable.q1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img18:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay18);
                ShapeItems.addBitmap(this, R.drawable.r1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img19:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay19);
                ShapeItems.addBitmap(this, R.drawable.t1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img20:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay20);
                ShapeItems.addBitmap(this, R.drawable.u1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img21:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay21);
                ShapeItems.addBitmap(this, R.drawable.v1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;
            case R.id.img22:
                myBitmapList.clear();
                highlightSelection(R.id.imgLay22);
                ShapeItems.addBitmap(this, R.drawable.w1, myBitmapList);
                drawView.setBitmap(myBitmapList);
                break;

            // Save: hides the footers, captures sticker_fl cropped to its visible pixels, writes
            // it as a JPEG under external storage, asks the media scanner to index it, then opens
            // SaveShare.
            case R.id.iv_save:
                editorListener.onToolChanged();
                tempbuttonset();

                // For a fully transparent frame this stores null. result.compress then throws
                // inside the try, the user is told, and SaveShare does not start.
                AppLinks.savedBitmap = getBitmapFromView(sticker_fl);
                Bitmap result = AppLinks.savedBitmap;
                // The target folder is AppLinks.folderName directly under the external storage
                // root.
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + AppLinks.folderName);
                // mkdirs also creates any missing parent folders; when the folder already exists
                // the write below still goes ahead.
                dir.mkdirs();
                // The name is a 15-character stamp of the form yyyyMMdd_HHmmss plus ".jpeg". Saves
                // within the same second share a name, and FileOutputStream then replaces the
                // earlier file.
                String result1 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
                File file = new File(dir, result1);
                file.renameTo(file);

                // Same path as the file, with the file scheme in front, so it can be parsed as a
                // Uri for the scanner broadcast.
                String utl = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + AppLinks.folderName + "/" + result1;

                // finalImagePath is set before the write, so it holds this path even when writing
                // fails.
                AppLinks.finalImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                        + AppLinks.folderName + "/" + result1;

                // Quality 100 is the highest JPEG quality that Bitmap.compress accepts.
                try (FileOutputStream path = new FileOutputStream(file)) {
                    result.compress(Bitmap.CompressFormat.JPEG, 100, path);

                    path.flush();
                    path.close();
                    // The scan broadcast goes out only after the bytes are flushed, so the gallery
                    // finds the complete file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse(utl)));
                } catch (Exception e) {
                    // Any failure removes the partly written file, tells the user, and breaks out
                    // of the switch, so neither SaveShare nor the ad starts.
                    e.printStackTrace();
                    file.delete();
                    Toast.makeText(this, "Image Is Not Saved, Please Try Again.", Toast.LENGTH_LONG).show();
                    break;
                }
                // SaveShare is started first, and the interstitial, if already loaded, is shown
                // after it.
                startActivity(new Intent(EditImageActivity.this, SaveShare.class));
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                break;


            default:
                break;
        }
    }

    /**
     * Non-static inner dialog used to compose a text sticker. Its onCreate stores its views in the
     * enclosing activity's fields, so the activity and its listener classes work on this dialog's
     * preview, spinner and buttons.
     */
    public class TextDailog extends Dialog implements View.OnClickListener {

        public Activity activity;

        /**
         * Keeps the activity for Toasts, the input method service and adapter construction.
         */
        public TextDailog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Switches to the edit layer: the input area shows, and the close button and the
                // style controls hide.
                case R.id.edittxt:
                    Tl_Text.setVisibility(View.VISIBLE);
                    close_icon.setVisibility(View.GONE);
                    ll_set_data.setVisibility(View.GONE);

                    return;

                case R.id.ed_done:
                    // Empty input leaves the dialog on the edit layer and marks the field with an
                    // error.
                    if (textinput.getText().toString().isEmpty()) {
                        textinput.setError("Please Enter Text");
                        return;
                    } else {
                        // The keyboard is hidden using the Done view's window token, which belongs
                        // to this dialog's window.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(done.getWindowToken(), 0);
                        Tl_Text.setVisibility(View.GONE);
                        close_icon.setVisibility(View.VISIBLE);
                        ll_set_data.setVisibility(View.VISIBLE);
                        // After the swap back to the style controls, the typed text is moved into
                        // enteredText and the preview.
                        EditImageActivity.applyEnteredText(EditImageActivity.this);


                        return;
                    }
                // The color picker opens only when the preview already has text; otherwise the
                // user is told to enter text first.
                case R.id.colorpic:
                    if (text_preview.getText().toString().isEmpty()) {
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                        return;
                    }

                    EditImageActivity.runShowColorPicker(EditImageActivity.this);

                    return;
                // Finishes the dialog: the preview frame is captured into stickerbitmap, that
                // capture is added as a sticker, and only then is the dialog dismissed, while its
                // views still hold their laid-out size.
                case R.id.dailog_close:
                    stickerbitmap = getBitmapFromView(sticker_fl_one);
                    EditImageActivity.runAddTextSticker(EditImageActivity.this);
                    dismiss();
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);

            // Each findViewById result here overwrites the activity field of the same role,
            // replacing any view left from an earlier dialog.
            textinput = (EditText) findViewById(R.id.ET_text);

            Tl_Text = (LinearLayout) findViewById(R.id.ll_Editlayer);

            done = (TextView) findViewById(R.id.ed_done);
            done.setOnClickListener(this);

            text_preview = (TextView) findViewById(R.id.TV_Text);

            close_icon = (ImageView) findViewById(R.id.dailog_close);
            edit_icon = (ImageView) findViewById(R.id.colorpic);
            close_icon.setOnClickListener(this);
            edit_icon.setOnClickListener(this);
            overlayeffect = (ImageView) findViewById(R.id.edittxt);
            overlayeffect.setOnClickListener(this);

            applytext = (TextView) findViewById(R.id.btn);

            radioGroup = (RadioGroup) findViewById(R.id.rg);

            sticker_fl_one = (FrameLayout) findViewById(R.id.FLText);

            ll_set_data = (LinearLayout) findViewById(R.id.setdata);

            // Fonts are loaded before the FontAdapter that is built on fontarray.
            loadFonts();

            spinner = (Spinner) findViewById(R.id.spinnerFont);
            fontAdapter = new FontAdapter(this.activity, fontarray, "Font");
            spinner.setAdapter(fontAdapter);
            spinner.setOnItemSelectedListener(new FontSelectedListener(this));

            // The text size bar spans 0 to 70 and starts at 30; its changes go to
            // TextSizeSeekListener.
            size = (SeekBar) findViewById(R.id.size);
            size.setMax(70);
            size.setProgress(30);

            size.setOnSeekBarChangeListener(new TextSizeSeekListener(this));


            // Apply: measures the preview, builds a TextShaderFactory of that size, picks one of
            // three shaders at random and sets it on the preview's paint.
            applytext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These sizes are 0 if the preview has not been laid out yet, and that zero
                    // size is what the factory receives.
                    x_text = text_preview.getWidth();
                    y_text = text_preview.getHeight();

                    Point size = new Point(x_text, y_text);
                    styleFactory = new TextShaderFactory(activity, size);

                    // Pick one of three shader styles at random
                    int n = rand.nextInt(3);

                    if (n == 0) {
                        shader = styleFactory.primaryShader();
                        text_preview.setText(enteredText);
                    } else if (n == 1) {
                        shader = styleFactory.secondaryShader();
                        text_preview.setText(enteredText);
                    } else {
                        shader = styleFactory.tertiaryShader();
                        text_preview.setText(enteredText);
                    }

                    // The preview is switched to a software layer before the shader goes onto its
                    // paint, so it is drawn without hardware acceleration.
                    text_preview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    text_preview.getPaint().setShader(shader);

                }
            });

            // Changes to the style radio group go to TextStyleCheckedListener.
            radioGroup.setOnCheckedChangeListener(new TextStyleCheckedListener(this));

        }
    }

    /**
     * Reads the input twice, into enteredText and into the preview, and clears it only afterwards;
     * clearing first would store empty text in both.
     */
    public static void applyEnteredText(EditImageActivity editImageActivity) {
        editImageActivity.enteredText = editImageActivity.textinput.getText().toString();
        editImageActivity.text_preview.setText(editImageActivity.textinput.getText().toString());
        editImageActivity.textinput.getText().clear();

    }

    /**
     * Only stores the reference; unlike selectSticker it does not change any sticker's edit state.
     */
    public static StickerView setCurrentView(EditImageActivity editImageActivity, StickerView view) {
        editImageActivity.currentView = view;
        return view;
    }

    public static int setYText(EditImageActivity editImageActivity, int value) {
        editImageActivity.y_text = value;
        return value;
    }

    public static ImageView setOverlayEffect(EditImageActivity editImageActivity, ImageView view) {
        editImageActivity.overlayeffect = view;
        return view;
    }

    public static FrameLayout setStickerFrameOne(EditImageActivity editImageActivity, FrameLayout layout) {
        editImageActivity.sticker_fl_one = layout;
        return layout;
    }

    public static LinearLayout setEditLayer(EditImageActivity editImageActivity, LinearLayout layout) {
        editImageActivity.Tl_Text = layout;
        return layout;
    }

    public static TextView setApplyText(EditImageActivity editImageActivity, TextView view) {
        editImageActivity.applytext = view;
        return view;
    }

    public static EditText setTextInput(EditImageActivity editImageActivity, EditText text) {
        editImageActivity.textinput = text;
        return text;
    }

    public static TextView setTextPreview(EditImageActivity editImageActivity, TextView view) {
        editImageActivity.text_preview = view;
        return view;
    }

    public static LinearLayout setSetDataLayout(EditImageActivity editImageActivity, LinearLayout layout) {
        editImageActivity.ll_set_data = layout;
        return layout;
    }

    public static ImageView setEditIcon(EditImageActivity editImageActivity, ImageView view) {
        editImageActivity.edit_icon = view;
        return view;
    }

    public static Spinner setSpinner(EditImageActivity editImageActivity, Spinner spinner) {
        editImageActivity.spinner = spinner;
        return spinner;
    }

    /**
     * Takes the previous sticker out of edit mode, if there is one, then puts the given one into
     * it. The given view must not be null, since setInEdit is called on it.
     */
    public static void selectSticker(EditImageActivity editImageActivity, StickerView view) {
        StickerView current = editImageActivity.currentView;
        if (current != null) {
            current.setInEdit(false);
        }
        editImageActivity.currentView = view;
        view.setInEdit(true);
    }

    public static FontAdapter setFontAdapter(EditImageActivity editImageActivity, FontAdapter adapter) {
        editImageActivity.fontAdapter = adapter;
        return adapter;
    }

    public static SeekBar setSizeSeekBar(EditImageActivity editImageActivity, SeekBar seekBar) {
        editImageActivity.size = seekBar;
        return seekBar;
    }

    public static int setXText(EditImageActivity editImageActivity, int value) {
        editImageActivity.x_text = value;
        return value;
    }

    public static TextShaderFactory setStyleFactory(EditImageActivity editImageActivity, TextShaderFactory factory) {
        editImageActivity.styleFactory = factory;
        return factory;
    }

    public static Shader setShader(EditImageActivity editImageActivity, Shader shader) {
        editImageActivity.shader = shader;
        return shader;
    }

    /**
     * Static route to getBitmapFromView, so the result is cropped to visible pixels and may be
     * null.
     */
    public static Bitmap captureView(EditImageActivity editImageActivity, View view) {
        return editImageActivity.getBitmapFromView(view);
    }

    public static TextView setDoneButton(EditImageActivity editImageActivity, TextView view) {
        editImageActivity.done = view;
        return view;
    }

    public static Integer setSelectedColor(EditImageActivity editImageActivity, Integer color) {
        editImageActivity.selectedColor = color;
        return color;
    }

    public static ImageView setCloseIcon(EditImageActivity editImageActivity, ImageView view) {
        editImageActivity.close_icon = view;
        return view;
    }

    public static RadioGroup setRadioGroup(EditImageActivity editImageActivity, RadioGroup group) {
        editImageActivity.radioGroup = group;
        return group;
    }

    /**
     * Opens a circular color wheel dialog with a color edit field. Live color changes go to
     * ColorChangeListener, and OK applies the chosen color to the preview text.
     */
    public final void showColorPicker() {

        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(this);
        // Starts from the lastSelectedColor field. The OK callback's parameter of the same name
        // shadows that field, so this method does not update it.
        builder.initialColor(this.lastSelectedColor);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        builder.density(12);
        builder.setOnColorChangedListener(new ColorChangeListener(this));
        builder.setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors) {
                text_preview.getPaint().setMaskFilter(null);
                text_preview.getPaint().setShader(null);
                text_preview.setTextColor(lastSelectedColor);
            }
        });
        // Cancel only closes the dialog; this callback changes nothing on the preview.
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.showColorEdit(true);
        builder.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
        builder.build().show();

    }

    /**
     * Wraps the dialog capture in a new StickerView, adds it to the main frame and to stickerList,
     * and makes it the only sticker in edit mode. stickerbitmap must already hold the capture,
     * which dailog_close sets just before the call.
     */
    public final void addTextSticker() {

        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(stickerbitmap);
        stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
        // MATCH_PARENT in both directions, so the sticker view spans the whole frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sticker_fl.addView(stickerView, lp);
        stickerList.add(stickerView);
        // The previous sticker leaves edit mode before the new one becomes currentView, keeping at
        // most one sticker in edit mode.
        if (currentView != null) {
            currentView.setInEdit(false);
        }
        currentView = stickerView;
        currentView.setInEdit(true);
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(EditImageActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.seek_pen:
                // The cast to float comes before the division; integer division would give 0 for
                // every progress below 255. For example, progress 51 gives 51 / 255 = 0.2.
                float alpha = (float) i / 255;
                drawView.setAlpha(alpha);
                break;

            case R.id.pen_seek:
                if (i != maxValue) {
                    // Brush size falls as the bar moves right: progress 0 gives 4 + 10 - 0 = 14,
                    // and the max progress 6 gives 4 + 10 - 6 = 8.
                    drawView.setPenBrushSize(minValue + maxValue - Step * i);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Draws the view's whole tree into an ARGB_8888 bitmap of its current size, so transparency
     * survives for cropTransparent. The view needs a non-zero width and height, since
     * Bitmap.createBitmap throws IllegalArgumentException otherwise.
     */
    public final Bitmap getBitmapFromView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(returnedBitmap));
        return cropTransparent(returnedBitmap);
    }

    /**
     * Walks all 22 tile containers: the one whose id equals val gets the image_border drawable,
     * and every other one gets the trans color, so exactly one tile is outlined when val matches.
     */
    public void highlightSelection(int val) {
        for (int i = 0; i < imageSelection.length; i++) {
            if (imageSelection[i].getId() == val) {
                imageSelection[i].setBackground(getResources().getDrawable(R.drawable.image_border));
            } else {
                imageSelection[i].setBackgroundColor(getResources().getColor(R.color.trans));
            }
        }
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if all are transparent.
    public Bitmap cropTransparent(Bitmap image1) {
        int width = image1.getWidth();
        int height = image1.getHeight();
        // The first values start past the far edges and the last values at -1, so any visible
        // pixel pulls them inward, and with no visible pixel the check below fails and null is
        // returned.
        int firstX = width, lastX = -1;
        int firstY = height, lastY = -1;
        // Reads every pixel one by one, so the cost grows with width times height.
        for (int y = 0; y < image1.getHeight(); y++) {
            for (int x = 0; x < image1.getWidth(); x++) {
                // The shift is arithmetic, so the mask is needed to keep only the alpha byte. For
                // example, pixel 0x80FF0000 shifts to 0xFFFFFF80, and masking with 255 leaves 128.
                int alpha = (image1.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {   // pixel is not 100% transparent
                    if (x < firstX)
                        firstX = x;
                    if (x > lastX)
                        lastX = x;
                    if (y < firstY)
                        firstY = y;
                    if (y > lastY)
                        lastY = y;
                }
            }
        }
        // The crop size is inclusive of both edges. For example, if the only visible pixels in a
        // 10 by 10 bitmap are (2,3) and (5,7), the crop starts at (2,3) and is 5 - 2 + 1 = 4 wide
        // and 7 - 3 + 1 = 5 high.
        if (lastX >= firstX && lastY >= firstY)
            return Bitmap.createBitmap(image1, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1);
        else
            return null;
    }
}
