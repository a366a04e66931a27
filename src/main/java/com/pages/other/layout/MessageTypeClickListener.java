/*
 * Click handler that branches on the current tab, 0 for SMS and 1 for the phonebook, only when the
 * layout has a selectionHandler. Other tab values do nothing.
 */
package com.pages.other.layout;

import android.view.View;

final class MessageTypeClickListener implements View.OnClickListener {
	final MessageLayout owner;

	MessageTypeClickListener(MessageLayout layout) {
		this.owner = layout;
	}

	@Override
	public void onClick(View v) {
		if (owner.selectionHandler != null) {
			if (owner.currentTab == 0) {
				ItemCallback itemCb = owner.selectionHandler;
			} else if (owner.currentTab == 1) {
				ItemCallback itemCb2 = owner.selectionHandler;
			}
		}
	}
}
