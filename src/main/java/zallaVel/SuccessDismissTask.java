package zallaVel;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.xl.in.xlgo.R;

/**
 * Runnable that dismisses the dialog and, when an action was given, shows a short success toast
 * and then runs the action.
 */
final class SuccessDismissTask implements Runnable {
    private final AlertDialog dialog;
    private final Runnable action;
    private final Context context;

    SuccessDismissTask(AlertDialog dialog, Runnable action, Context context) {
        this.dialog = dialog;
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
        // With a null action only the dismiss happens and no toast appears, so the success message
        // depends on having a follow-up action.
        if (this.action != null) {
            Toast.makeText(this.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            this.action.run();
        }
    }
}
