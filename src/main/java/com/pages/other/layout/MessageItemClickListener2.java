/*
 * Handles a tap on an SMS row. Unread rows are handed to MessageLayout.startItemTask instead of
 * opening anything here. Rows already marked read open the detail dialog at once, with the sender
 * number as title and the message text as body.
 */
package com.pages.other.layout;

import android.view.View;
import android.widget.AdapterView;

import com.pages.other.utils.WdgDialogViewMessgae;

import java.util.HashMap;

final class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
	final MessageLayout owner;

	MessageItemClickListener2(MessageLayout layout) {
		this.owner = layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes smsList directly, so the adapter must show smsList in the same order.
		HashMap<String, String> item = (HashMap<String, String>) owner.smsList
				.get(position);
		// A message_status of "true" (unread) is read on the router first. A missing status key
		// throws a NullPointerException.
		if (((String) item.get("message_status")).equals("true")) {
			MessageLayout.startItemTask(owner, position);
			return;
		}
		WdgDialogViewMessgae dialog = new WdgDialogViewMessgae(owner.context);
		dialog.setTitle((String) item.get("number"));
		dialog.setContent((String) item.get("message"));
		dialog.setListeners(new MessageItemDialogCallback(this));
		dialog.show();
	}
}
