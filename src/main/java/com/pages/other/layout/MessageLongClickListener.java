/*
 * A long press on a row asks the host to delete that message. It sends the message text, not its
 * id.
 */
package com.pages.other.layout;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageLayout1 layout;

	MessageLongClickListener(final MessageLayout1 layout) {
		this.layout = layout;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (layout.listener != null) {
			final HashMap item = (HashMap) layout.messages.get(position);
			layout.listener.onDeleteMessage((String) item.get("message"));
		}
		// Returning true consumes the long press even when no listener is set, so no ordinary item
		// click follows.
		return true;
	}
}
