/*
 * Home screen with two buttons. The pick button opens the gallery and sends the chosen image's URI
 * to the crop screen; the other button opens My Creation. It asks for storage access at start if
 * either storage permission is missing.
 */
package cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.Crop2Activity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.My_Creation_Activity;

/**
 * Home screen: picks a photo from the gallery for the crop screen, or opens My Creation.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that links the gallery pick started in onClick to its result in
     * onActivityResult.
     */
    public static final int PICK_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);
        // the editor saves into external storage and My Creation lists it
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both permissions are requested together when either one is missing. Nothing waits for
        // the answer, so the buttons work at once.
        if (ContextCompat.checkSelfPermission(this, storage[0]) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, storage[1]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storage, 3);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pick) {
            // Opens a picker over the external image store; its result comes back under
            // PICK_IMAGE.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        } else {
            // Any view other than the pick button lands here, so only the creation button should
            // use this listener for anything else.
            startActivity(new Intent(this, My_Creation_Activity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result with no URI does nothing, and the
        // home screen stays.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The URI goes on as a string under the key "uri_img", so the crop screen must read
            // that key and parse it back.
            startActivity(new Intent(this, Crop2Activity.class).putExtra("uri_img", data.getData().toString()));
        }
    }
}
