package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The editor's backgrounds and overlays: each item's thumbnail.
 */
public class ThumbnailAdapter extends DrawableAdapter {

    public ThumbnailAdapter(Context context, ArrayList<ThumbItem> items) {
        super(context, items);
    }

    @Override
    protected int drawableAt(int position) {
        return ((ThumbItem) getItem(position)).thumb;
    }
}
