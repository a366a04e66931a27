package zallaVel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that runs the stored action first, then dismisses the dialog; an exception from
 * the action leaves the dialog open.
 */
final class RunAndCancelListener implements View.OnClickListener {
    private final Runnable action;
    private final AlertDialog dialog;

    RunAndCancelListener(Runnable action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.action.run();
        this.dialog.dismiss();
    }
}
