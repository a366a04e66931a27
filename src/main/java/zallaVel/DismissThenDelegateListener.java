/*
 * Click listener that wraps another: it dismisses the dialog, then passes the same clicked view on
 * to the wrapped listener.
 */
package zallaVel;

import android.app.AlertDialog;
import android.view.View;

final class DismissThenDelegateListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final View.OnClickListener listener;

    DismissThenDelegateListener(AlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first means the wrapped listener always runs with the dialog already closed.
        this.dialog.dismiss();
        this.listener.onClick(view);
    }
}
