/*
 * Runs the given action and then dismisses the dialog, so the action runs while the dialog is
 * still open.
 */
package style2;

import android.app.AlertDialog;
import android.view.View;

final class RunThenDismissClickListener implements View.OnClickListener {
	private final Runnable action;
	private final AlertDialog dialog;

	RunThenDismissClickListener(Runnable action, AlertDialog dialog) {
		this.action = action;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		action.run();
		dialog.dismiss();
	}

}
