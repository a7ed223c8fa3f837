package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows one drawable an item, for the horizontal lists of shapes, stickers, backgrounds and
 * overlays.
 */
public abstract class DrawableAdapter extends BaseAdapter {
    private final Context context;
    private final List<?> items;

    protected DrawableAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract int drawableAt(int position);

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setPadding(4, 4, 4, 4);
        view.setImageResource(drawableAt(position));
        return view;
    }
}
