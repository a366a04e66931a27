package style2;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final Runnable action;

	DialogDismissClickListener(final AlertDialog dialog, final Runnable action) {
		this.dialog = dialog;
		this.action = action;
	}

	/**
	 * The dialog is dismissed before the action runs, so the action finds it already closed. A null
	 * action only closes the dialog.
	 */
	public final void onClick(final View view) {
		this.dialog.dismiss();
		if (this.action != null)
			this.action.run();
	}
}
