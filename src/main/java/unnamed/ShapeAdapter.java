/*
 * Shows the thumbnail resource of each ShapeItem in the shape row; the shape itself is shown only
 * when an item is tapped.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

public class ShapeAdapter extends ImageListAdapter {

    public ShapeAdapter(Context context, ArrayList<ShapeItem> shapes) {
        super(context, shapes);
    }

    @Override
    protected void bind(ImageView view, int position) {
        view.setImageResource(((ShapeItem) getItem(position)).thumb);
    }
}
