/*
 * Static helpers that tint image and text views from colour resources and append items to the
 * lists that feed the adapters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Small helpers of the screens: tints and list items.
 */
public class ShapeItems {

    public static void setTint(Context context, int colorRes, ImageView view) {
        // The colour resource is resolved and set as the image's colour filter. The TextView
        // overload below sets the text colour instead.
        view.setColorFilter(context.getResources().getColor(colorRes));
    }

    public static void setTint(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void addShape(int thumb, int shape, ArrayList<ShapeItem> list) {
        list.add(new ShapeItem(thumb, shape));
    }

    /**
     * The list is untyped so that one helper fills the background and overlay lists with
     * ThumbItems.
     */
    public static void addItem(int thumb, int full, ArrayList list) {
        list.add(new ThumbItem(thumb, full));
    }

    public static void addBitmap(Context context, int drawable, ArrayList<Bitmap> list) {
        // Decodes the whole drawable at once, so each bitmap added here keeps its full size in
        // memory.
        list.add(BitmapFactory.decodeResource(context.getResources(), drawable));
    }
}
