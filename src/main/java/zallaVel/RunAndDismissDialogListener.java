package zallaVel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener used by showDialogWithRunnable's add button: runs the action, then dismisses the
 * dialog; a throwing action leaves it open.
 */
final class RunAndDismissDialogListener implements View.OnClickListener {
    private final Runnable action;
    private final AlertDialog dialog;

    RunAndDismissDialogListener(Runnable action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.action.run();
        this.dialog.dismiss();
    }
}
