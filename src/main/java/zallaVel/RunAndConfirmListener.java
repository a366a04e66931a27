package zallaVel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that runs the action, then dismisses the dialog; the order means an exception in
 * the action keeps the dialog showing.
 */
final class RunAndConfirmListener implements View.OnClickListener {
    private final Runnable action;
    private final AlertDialog dialog;

    RunAndConfirmListener(Runnable action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.action.run();
        this.dialog.dismiss();
    }
}
