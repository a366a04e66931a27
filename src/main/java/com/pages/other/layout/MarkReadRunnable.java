/*
 * Runs on the UI thread once a message has been read on the router. It flags the row as read,
 * redraws the list and opens a dialog showing the sender and text.
 */
package com.pages.other.layout;

import com.pages.other.utils.WdgDialogViewMessgae;
import com.sydalia.ui.DialogHelper;

import java.util.HashMap;

final class MarkReadRunnable implements Runnable {

	private final HashMap message;

	final ReadMessageRunnable runnable;

	MarkReadRunnable(final ReadMessageRunnable runnable,
					 final HashMap object) {
		this.runnable = runnable;
		this.message = object;
	}

	@Override
	public void run() {
		// This map is the same object the adapter holds, because setItems copies only references.
		// So the redraw hides the unread icon.
		message.put("message_status", "false");
		runnable.layout.adapter.notifyDataSetChanged();
		WdgDialogViewMessgae smsViewMessageDialog = new WdgDialogViewMessgae(
				runnable.layout.context);
		smsViewMessageDialog
				.setTitle((String)message.get("number"));
		smsViewMessageDialog.setContent((String)message.get("message"));
		smsViewMessageDialog.setListeners(new MarkReadDialogListener(this));
		smsViewMessageDialog.show();

		// This closes the progress dialog that was shown while the read request ran.
		DialogHelper.dismissAll();
	}
}
