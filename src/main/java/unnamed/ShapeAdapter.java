package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class ShapeAdapter extends DrawableAdapter {

    public ShapeAdapter(Context context, ArrayList<ShapeItem> shapes) {
        super(context, shapes);
    }

    @Override
    protected int drawableAt(int position) {
        return ((ShapeItem) getItem(position)).thumb;
    }
}
