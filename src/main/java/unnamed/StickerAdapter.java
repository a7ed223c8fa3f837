package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class StickerAdapter extends DrawableAdapter {

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        super(context, stickers);
    }

    @Override
    protected int drawableAt(int position) {
        return (Integer) getItem(position);
    }
}
