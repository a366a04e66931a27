/*
 * Click listener that dismisses the AlertDialog it was built with; showDialogWithRunnable uses it
 * for the cancel button.
 */
package zallaVel;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;

    CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
