/*
 * Each item is a drawable resource id, shown as it is in the sticker row.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

public class StickerAdapter extends ImageListAdapter {

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        super(context, stickers);
    }

    @Override
    protected void bind(ImageView view, int position) {
        view.setImageResource((Integer) getItem(position));
    }
}
