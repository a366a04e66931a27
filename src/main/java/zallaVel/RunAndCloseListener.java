package zallaVel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that runs its action and then closes the dialog; if the action throws, dismiss
 * never runs and the dialog remains.
 */
final class RunAndCloseListener implements View.OnClickListener {
    private final Runnable action;
    private final AlertDialog dialog;

    RunAndCloseListener(Runnable action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.action.run();
        this.dialog.dismiss();
    }
}
