package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Closes the "Ads Loading..." dialog when it runs, unless its activity has gone meanwhile.
 */
public class DismissDialogTask implements Runnable {
    private final Activity activity;
    private final ProgressDialog dialog;

    public DismissDialogTask(Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
