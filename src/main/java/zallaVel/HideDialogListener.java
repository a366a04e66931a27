package zallaVel;

import android.app.AlertDialog;
import android.view.View;

final class HideDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;

    HideDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The cancel button of showDialogWithListener; dismisses without calling the listener.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
