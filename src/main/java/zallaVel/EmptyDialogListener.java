/*
 * A dialog button listener whose onClick does nothing; the launcher's Cancel button uses it, so
 * Cancel only closes the dialog.
 */
package zallaVel;

import android.content.DialogInterface;

final class EmptyDialogListener implements android.content.DialogInterface.OnClickListener {
    final QuickAccessLauncher launcher;

    EmptyDialogListener(QuickAccessLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
