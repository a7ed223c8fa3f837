/*
 * Builds a grid of saved images by scanning a folder named after AppLinks.appName in external
 * storage. Paths go into the static creationPaths list, which the adapter shows and
 * CreationItemClickListener handles taps on. While the grid is built, a blocking "Ads Loading..."
 * dialog stays up until DismissDialogTask runs 4 seconds later. Back, from the system or the back
 * image, restarts MainActivity in a fresh task.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.MainActivity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.CreationAdapter;
import unnamed.CreationItemClickListener;
import unnamed.AppLinks;
import unnamed.DismissDialogTask;

public class My_Creation_Activity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; onCreate empties and refills it on each creation.
     */
    public static ArrayList<String> creationPaths = new ArrayList<String>();
    public static int selectedIndex;
    public CreationAdapter adapter;
    public GridView gridView;
    public ImageView backImage;


    @Override
    public void onBackPressed() {

        Intent upIntent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK plus CLEAR_TASK drops the whole back stack, so pressing back from MainActivity
        // does not return here.
        upIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(upIntent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation_);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final ProgressDialog loading = new ProgressDialog(My_Creation_Activity.this);
        loading.setMessage("Ads Loading...");
        loading.setCancelable(false);
        loading.show();
        // The dialog cannot be cancelled by the user, so only this delayed task closes it.
        new Handler().postDelayed(new DismissDialogTask(My_Creation_Activity.this, loading), 4000);


        this.gridView = ((GridView) findViewById(R.id.lv_my_creation));
        this.adapter = new CreationAdapter(this, creationPaths);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // Clearing keeps a reopened screen from listing the same files twice.
        creationPaths.clear();
        File creationDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppLinks.appName + "/");


        // listFiles returns null when the folder is missing or unreadable, which the else branch
        // reports.
        File[] files = creationDir.listFiles();
        if (files != null) {
            // walk the folder from the last entry to the first
            for (int i = files.length; --i >= 0; ) {
                String str = files[i].toString();
                File f = new File(str);
                // Files of 1024 bytes or less are skipped. The extension test searches the whole
                // path text, not just its ending.
                if (f.length() > 1024) {
                    if ((f.toString().contains(".jpg")) || (f.toString().contains(".png")) || (f.toString().contains(".jpeg"))) {
                        creationPaths.add(str);
                    }
                }
                System.out.println(str);
            }
        } else {
            System.out.println("Empty Folder");
        }
        // The adapter is attached only after the list is filled.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CreationItemClickListener(this));
        backImage = (ImageView) findViewById(R.id.Iv_back_creation);
        backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                My_Creation_Activity.this.onBackPressed();
            }
        });

    }
}
