/*
 * Handles a tap on a saved picture: the tapped index and its file path go into shared static
 * fields, and then the SaveShare screen is started.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.My_Creation_Activity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.SaveShare;

/**
 * A tapped creation opens SaveShare, which shows and shares it.
 */
public class CreationItemClickListener implements AdapterView.OnItemClickListener {
    private final My_Creation_Activity activity;

    public CreationItemClickListener(My_Creation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both statics are set before the start, so they already hold this item when the next
        // screen runs. The position must index creationPaths in the grid's order.
        My_Creation_Activity.selectedIndex = position;
        AppLinks.finalImagePath = My_Creation_Activity.creationPaths.get(position);
        activity.startActivity(new Intent(activity, SaveShare.class));
    }
}
