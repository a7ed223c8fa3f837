package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.R;

import java.io.File;

import unnamed.AppLinks;

public class SaveShare extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every one of these is wired to onClick, which tells them apart by view id.
     */
    public ImageView backButton, whatsappButton, facebookButton, homeButton, instagramButton, moreButton, hikeButton, twitterButton;
    public Intent i;
    /**
     * Overwritten by each targeted share click with a FileProvider URI for fileWithinMyDir.
     */
    public Uri contentUri;
    /**
     * Captured once in onCreate. The FileProvider URIs use this file, while the pre-N fallback and
     * the "more" button re-read AppLinks.finalImagePath on each click.
     */
    public File fileWithinMyDir;
    public ImageView finalImage;
    public TextView fullPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // AppLinks.finalImagePath must already hold the saved image path before this activity
        // starts.
        this.fileWithinMyDir = new File(AppLinks.finalImagePath);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.backButton = findViewById(R.id.Iv_back_save);
        this.backButton.setOnClickListener(this);
        this.homeButton = findViewById(R.id.Iv_home);
        this.homeButton.setOnClickListener(this);

        this.finalImage = findViewById(R.id.finalimg);
        this.finalImage.setImageURI(Uri.parse(AppLinks.finalImagePath));

        this.finalImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A translucent, title-less, full-screen dialog shows the same image at display
                // size.
                Dialog dialog = new Dialog(SaveShare.this, android.R.style.Theme_Translucent);
                DisplayMetrics meric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(meric);
                int mheight2 = meric.heightPixels;
                int mwidth2 = meric.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view1);
                // Multiplying by 1.0 keeps the full size, so a 1080x2160 display gives a 1080x2160
                // window.
                dialog.getWindow().setLayout((int) (mwidth2 * 1.0), (int) (mheight2 * 1.0));
                // Tapping outside the image closes the preview.
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(AppLinks.finalImagePath));
                dialog.show();
            }
        });
        this.fullPath = findViewById(R.id.tvFinalImagePath);
        // A TextView only scrolls a marquee while selected, so this lets a long path scroll if the
        // layout sets marquee ellipsizing.
        this.fullPath.setSelected(true);
        this.fullPath.setText(AppLinks.finalImagePath);
        this.whatsappButton = findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(this);
        this.instagramButton = findViewById(R.id.iv_instragram);
        this.instagramButton.setOnClickListener(this);
        this.hikeButton = findViewById(R.id.iv_Hike);
        this.hikeButton.setOnClickListener(this);
        this.moreButton = findViewById(R.id.iv_more);
        this.moreButton.setOnClickListener(this);
        this.twitterButton = findViewById(R.id.iv_tiwetter);
        this.twitterButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Built on every click, including home and back, before the id is checked.
        i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_TEXT, AppLinks.shareMessage + " Created By : " + AppLinks.createdBy);
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppLinks.finalImagePath)));
        // The default case comes first, but switch order does not matter: an unknown id does
        // nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.Iv_home:
                Intent homeIntent = new Intent(this, My_Creation_Activity.class);
                // Clearing the task means back from the creation grid leads to MainActivity, not
                // here.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                finish();
                break;
            case R.id.iv_whatsapp:
                // The authority must match a provider declared in the manifest. getUriForFile
                // throws IllegalArgumentException if the file lies outside the provider's
                // configured paths, and it runs here on every API level.
                this.contentUri = FileProvider.getUriForFile(this, "cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.fileprovider", this.fileWithinMyDir);
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("image/*");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, AppLinks.shareMessage + " Created By : " + AppLinks.createdBy);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, this.contentUri);
                } else {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppLinks.finalImagePath)));
                }

                // setPackage limits the intent to one app. If that app is absent, startActivity
                // throws ActivityNotFoundException, and the catch shows a toast instead.
                try {
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_facebook:
                // Same steps as the previous case; only the target package and the toast text
                // differ.
                this.contentUri = FileProvider.getUriForFile(this, "cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.fileprovider", this.fileWithinMyDir);
                Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                facebookIntent.setType("image/*");
                facebookIntent.putExtra(Intent.EXTRA_TEXT, AppLinks.shareMessage + " Created By : " + AppLinks.createdBy);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, this.contentUri);
                } else {
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppLinks.finalImagePath)));
                }

                try {
                    facebookIntent.setPackage("com.facebook.katana");
                    startActivity(facebookIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instragram:
                // Same steps again with another package and toast.
                this.contentUri = FileProvider.getUriForFile(this, "cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.fileprovider", this.fileWithinMyDir);
                Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                instagramIntent.setType("image/*");
                instagramIntent.putExtra(Intent.EXTRA_TEXT, AppLinks.shareMessage + " Created By : " + AppLinks.createdBy);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, this.contentUri);
                } else {
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppLinks.finalImagePath)));
                }

                try {
                    instagramIntent.setPackage("com.instagram.android");
                    startActivity(instagramIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Hike:
                // Same steps again with another package and toast.
                this.contentUri = FileProvider.getUriForFile(this, "cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.fileprovider", this.fileWithinMyDir);
                Intent hikeIntent = new Intent(Intent.ACTION_SEND);
                hikeIntent.setType("image/*");
                hikeIntent.putExtra(Intent.EXTRA_TEXT, AppLinks.shareMessage + " Created By : " + AppLinks.createdBy);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    hikeIntent.putExtra(Intent.EXTRA_STREAM, this.contentUri);
                } else {
                    hikeIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppLinks.finalImagePath)));
                }

                try {
                    hikeIntent.setPackage("com.bsb.hike");
                    startActivity(hikeIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_more:
                Intent local = new Intent(Intent.ACTION_SEND);
                local.setType("image/*");
                local.putExtra(Intent.EXTRA_TEXT, AppLinks.appName + " Create By : " + AppLinks.createdBy);
                local.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.fileprovider", new File(AppLinks.finalImagePath)));
                // The chooser lets the user pick a target app each time instead of using a saved
                // default.
                startActivity(Intent.createChooser(local, "Share Image using"));
                break;
            case R.id.iv_tiwetter:
                // Same steps as the other targeted shares, with a different package and toast.
                this.contentUri = FileProvider.getUriForFile(this, "cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.fileprovider", this.fileWithinMyDir);
                Intent twitterIntent = new Intent(Intent.ACTION_SEND);
                twitterIntent.setType("image/*");
                twitterIntent.putExtra(Intent.EXTRA_TEXT, AppLinks.shareMessage + " Created By : " + AppLinks.createdBy);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    twitterIntent.putExtra(Intent.EXTRA_STREAM, this.contentUri);
                } else {
                    twitterIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppLinks.finalImagePath)));
                }

                try {
                    twitterIntent.setPackage("com.twitter.android");
                    startActivity(twitterIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // As the last case, it needs no break.
            case R.id.Iv_back_save:
                // This class does not override onBackPressed, so the default back handling
                // applies.
                onBackPressed();
        }
    }
}
