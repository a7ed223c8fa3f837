package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cyvobex.diwaliphotoeditor.diwaliphotos.diwaliframe.Activity.EditImageActivity;

/**
 * A touch on the picture frame, outside every sticker, takes the current sticker out of edit
 * mode. The touch is not taken, so the frame's own click still runs.
 */
public class MainFrameTouchListener implements View.OnTouchListener {
    private final EditImageActivity activity;

    public MainFrameTouchListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.editorListener.onToolChanged();
        return false;
    }
}
