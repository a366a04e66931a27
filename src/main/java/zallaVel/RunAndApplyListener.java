package zallaVel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that runs its action and then dismisses the dialog; if the action throws, the
 * dismiss is skipped and the dialog stays open.
 */
final class RunAndApplyListener implements View.OnClickListener {
    private final Runnable action;
    private final AlertDialog dialog;

    RunAndApplyListener(Runnable action, AlertDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.action.run();
        this.dialog.dismiss();
    }
}
