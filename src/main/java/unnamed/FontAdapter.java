/*
 * Feeds the font spinner. Each item is a Typeface, and each row is a TextView that shows the same
 * word in that item's typeface, so the user sees every font side by side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font spinner: each row shows the given word in its typeface.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Typeface> fonts;
    private final String word;

    public FontAdapter(Context context, ArrayList<Typeface> fonts, String word) {
        this.context = context;
        this.fonts = fonts;
        this.word = word;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Typeface itself, which FontSelectedListener reads back through
        // getItemAtPosition.
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; anything else is replaced by a new one. All properties
        // are set again each time, so no earlier row's font stays.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The padding is in raw pixels; setTextSize(20) is in scaled pixels, so the text follows
        // the user's font size setting.
        view.setPadding(12, 12, 12, 12);
        view.setTextSize(20);
        view.setText(word);
        view.setTypeface(fonts.get(position));
        return view;
    }
}
