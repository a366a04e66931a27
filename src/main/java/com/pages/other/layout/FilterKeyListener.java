package com.pages.other.layout;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Recipient field of the compose page: phone-number characters only. The accepted characters are
 * built once and kept in MessageLayoutNew.filterChars.
 */
final class FilterKeyListener extends NumberKeyListener {

	final MessageLayoutNew layout;

	FilterKeyListener(MessageLayoutNew layout) {
		this.layout = layout;
	}

	@Override
	protected final char[] getAcceptedChars() {
		if (MessageLayoutNew.filterChars == null) {
			MessageLayoutNew.filterChars = "0123456789+*#".toCharArray();
		}
		return MessageLayoutNew.filterChars;
	}

	@Override
	public final int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}
}
