/*
 * Shows each item's thumbnail resource in its image view. The cast in bind holds only while the
 * constructor's list holds ThumbItem objects.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The editor's backgrounds and overlays: each item's thumbnail.
 */
public class ThumbnailAdapter extends ImageListAdapter {

    public ThumbnailAdapter(Context context, ArrayList<ThumbItem> items) {
        super(context, items);
    }

    @Override
    protected void bind(ImageView view, int position) {
        view.setImageResource(((ThumbItem) getItem(position)).thumb);
    }
}
