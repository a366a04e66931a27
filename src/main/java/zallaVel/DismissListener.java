/*
 * Click listener that dismisses its stored AlertDialog when clicked; the clicked view plays no
 * part in it.
 */
package zallaVel;

import android.app.AlertDialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
    private final AlertDialog dialog;

    DismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
