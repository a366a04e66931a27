/*
 * Handles the cancel button of the delete confirmation that DeleteConfirmClickListener builds, and
 * keeps a reference to that listener.
 */
package style2;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(DeleteConfirmClickListener view) {
		this.parent = view;
	}
	final DeleteConfirmClickListener parent;

	public final void onClick(DialogInterface dialog, int which) {
	}

}
