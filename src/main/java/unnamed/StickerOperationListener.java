/*
 * Handles the two sticker gestures for the editor screen. Delete detaches the sticker bound at
 * construction, not a passed one, and edit selects whichever sticker view the callback passes.
 */
package unnamed;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;
import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.textdemo.StickerView;

public class StickerOperationListener implements StickerView.OperationListener {
    private final EditImageActivity activity;
    private final StickerView stickerView;

    public StickerOperationListener(EditImageActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick() {
        // It is taken out of both the main frame and the sticker list, so the two stay in step.
        EditImageActivity.getMainFrame(activity).removeView(stickerView);
        EditImageActivity.getStickerList(activity).remove(stickerView);
    }

    @Override
    public void onEdit(StickerView view) {
        EditImageActivity.selectSticker(activity, view);
    }
}
