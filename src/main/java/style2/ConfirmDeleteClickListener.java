package style2;

import android.content.Context;
import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	final DeleteConfirmClickListener parent;
	private final NotificationEntry item;
	private final Context context;

	ConfirmDeleteClickListener(
			DeleteConfirmClickListener parent, NotificationEntry item,
			Context context) {
		this.parent = parent;
		this.item = item;
		this.context = context;
	}

	/**
	 * Runs only on the positive button. It passes the entry's number on its page and the page,
	 * with null as the last argument.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		NotifactionLayout.startTask(item.index, item.type, context, null);
	}

}
