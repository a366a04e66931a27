/*
 * Click listener that dismisses the AlertDialog it holds, whichever view was clicked; the view
 * argument is ignored.
 */
package zallaVel;

import android.app.AlertDialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;

    CloseDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
