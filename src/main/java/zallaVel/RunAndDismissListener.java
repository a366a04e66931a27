package zallaVel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that runs its action and afterwards dismisses the dialog; should the action
 * throw, the dialog is not dismissed.
 */
final class RunAndDismissListener implements View.OnClickListener {
    private final Runnable action;
    private final AlertDialog dialog;

    RunAndDismissListener(Runnable action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.action.run();
        this.dialog.dismiss();
    }
}
