package unnamed;

import android.graphics.Bitmap;

/**
 * What the screens hand on to each other, and the app's texts. The editor saves into folderName
 * and My Creation lists appName: they are the same folder.
 */
public class AppLinks {
    public static Bitmap croppedBitmap;
    public static Bitmap croppedImage;
    public static Bitmap savedBitmap;
    public static String finalImagePath;
    public static String appName = "PhotoFrames";
    public static String folderName = appName;
    public static String shareMessage = "Made with my photo frame editor.";
    public static String createdBy = "Photo Frames";
}
