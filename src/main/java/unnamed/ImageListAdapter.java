/*
 * Base for the image rows and grids. The adapter holds the item list and answers count, item and
 * id. getView supplies an ImageView, reused when possible, and leaves it to the subclass's bind to
 * show the item at that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows one image an item: the shapes, stickers, backgrounds, overlays and creations.
 */
public abstract class ImageListAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Any list type is accepted. Each subclass casts getItem to the type it was built with.
     */
    private final List<?> items;

    protected ImageListAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    /** Puts the item at position into the view. */
    protected abstract void bind(ImageView view, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are stable only while the list does not change order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused, so bind must set everything it needs, or an old image or
        // size could remain.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 4 pixels of padding around every image, in raw pixels.
        view.setPadding(4, 4, 4, 4);
        bind(view, position);
        return view;
    }
}
