/*
 * Runs on the UI thread after the router confirms a read. It marks the row map read in place,
 * redraws the SMS adapter, shows the detail dialog and dismisses the loading dialog.
 */
package com.pages.other.layout;

import com.pages.other.utils.WdgDialogViewMessgae;
import com.sydalia.ui.DialogHelper;

import java.util.HashMap;

final class MessageShowDialogRunnable implements Runnable {
	final MessageReadRunnable owner;
	private final HashMap<String, String> messageMap;

	MessageShowDialogRunnable(MessageReadRunnable owner,
			HashMap<String, String> item) {
		this.owner = owner;
		this.messageMap = item;
	}

	@Override
	public void run() {
		// Changing the shared map makes the next tap on this row open the dialog directly instead
		// of reading it again.
		this.messageMap.put("message_status", "false");
		this.owner.owner.smsAdapter.notifyDataSetChanged();

		WdgDialogViewMessgae dialog = new WdgDialogViewMessgae(
				this.owner.owner.context);
		dialog.setTitle((String) this.messageMap.get("number"));
		dialog.setContent((String) this.messageMap.get("message"));
		dialog.setListeners(new MessageDialogCallback(this));
		dialog.show();
		DialogHelper.dismissAll();
	}
}
