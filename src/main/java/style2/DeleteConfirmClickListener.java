/*
 * Opens a confirmation dialog before a notification entry is deleted. Its positive button goes to
 * ConfirmDeleteClickListener, which calls NotifactionLayout.startTask with the entry, and its
 * negative button goes to CancelClickListener.
 */
package style2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.xl.in.xlgo.R;

final class DeleteConfirmClickListener implements View.OnClickListener {
	private final Context context;
	private final AlertDialog dialog;
	private final NotificationEntry item;

	DeleteConfirmClickListener(Context context, AlertDialog dialog,
			NotificationEntry item) {
		this.context = context;
		this.dialog = dialog;
		this.item = item;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(context)
				.setMessage(context.getString(R.string.confirm_delete))
				.setPositiveButton(
						context.getString(R.string.confirm),
						new style2.ConfirmDeleteClickListener(this, item,
								context))
				.setNegativeButton(
						R.string.cancel,
						new style2.CancelClickListener(this))
				.create().show();
		// The dialog passed in closes once the confirmation is shown, so only the confirmation
		// stays on screen.
		dialog.dismiss();
	}

}
