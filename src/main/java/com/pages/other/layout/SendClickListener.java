/*
 * Send button handler. It checks the form first and sends only when validateForm passes.
 */
package com.pages.other.layout;

import android.view.View;

final class SendClickListener implements View.OnClickListener {

	final MessageLayoutNew layout;

	SendClickListener(final MessageLayoutNew layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		if (!MessageLayoutNew.validateForm(layout)) {
			return;
		}

		// The texts are read at click time, so the sender uses exactly what the fields held when
		// the button was pressed.
		final String number = layout.recipientInput.getText().toString(),
					 content = layout.contentInput.getText().toString();

		MessageLayoutNew.sendMessage(layout, number, content);
	}
}
