/*
 * Forwards a click on the new-message button to the host's onAddMessage. It does nothing when no
 * listener is set.
 */
package com.pages.other.layout;

import android.view.View;

final class NewMessageClickListener implements View.OnClickListener {

	final MessageLayout1 layout;

	NewMessageClickListener(final MessageLayout1 layout) {
		this.layout = layout;
	}
	
	@Override
	public void onClick(View view) {
		if (layout.listener != null) {
			layout.listener.onAddMessage();
		}
	}
}
