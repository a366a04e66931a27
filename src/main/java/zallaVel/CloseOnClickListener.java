/*
 * Click listener that closes the AlertDialog given to its constructor on any click, ignoring the
 * clicked view.
 */
package zallaVel;

import android.app.AlertDialog;
import android.view.View;

final class CloseOnClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    CloseOnClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
