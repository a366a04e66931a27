package zallaVel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that runs the given action before dismissing the dialog; if the action throws,
 * the dismiss is skipped entirely.
 */
final class RunAndHideListener implements View.OnClickListener {
    private final Runnable action;
    private final AlertDialog dialog;

    RunAndHideListener(Runnable action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.action.run();
        this.dialog.dismiss();
    }
}
