package com.pages.other.layout;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Long-press handler for SMS rows. It always returns true, which consumes the long press so no
 * item click follows. It reads the row's message text only when selectionHandler is set.
 */
final class MessageLongClickListener2 implements AdapterView.OnItemLongClickListener {
	final MessageLayout owner;

	MessageLongClickListener2(MessageLayout layout) {
		this.owner = layout;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (owner.selectionHandler != null) {
			ItemCallback itemCb = owner.selectionHandler;
			String contactNumber = ((HashMap<String, String>) owner.smsList
					.get(position)).get("message");
		}
		return true;
	}
}
