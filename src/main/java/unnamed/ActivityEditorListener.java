package unnamed;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.textdemo.StickerView;

public class ActivityEditorListener implements EditorListener {
    private final EditImageActivity activity;

    public ActivityEditorListener(EditImageActivity activity) {
        this.activity = activity;
    }

    /** A change of tool, and above all a save, leaves no sticker frame in the picture. */
    @Override
    public void onToolChanged() {
        StickerView current = EditImageActivity.getCurrentView(activity);
        if (current != null) {
            current.setInEdit(false);
        }
    }
}
