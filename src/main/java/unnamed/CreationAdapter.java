/*
 * The adapter's items are file paths of saved pictures. Each cell is a square half the screen
 * wide. The file's bounds are read first, and the picture is then decoded with a power-of-two
 * sample so its width stays at or above the cell size.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The saved pictures of My Creation, scaled down.
 */
public class CreationAdapter extends ImageListAdapter {

    public CreationAdapter(Context context, ArrayList<String> paths) {
        super(context, paths);
    }

    @Override
    protected void bind(ImageView view, int position) {
        String path = (String) getItem(position);
        // Example: a 1080-pixel-wide screen gives 540-pixel cells, two to a row.
        int size = context.getResources().getDisplayMetrics().widthPixels / 2;
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the width and height are read here; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample while the next step would still be at least the cell size. Example:
        // width 4000, cell 540 gives samples 2, then 4; at 8, 500 is below 540, so the sample is 4
        // and the picture is decoded 1000 wide.
        while (options.outWidth / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
