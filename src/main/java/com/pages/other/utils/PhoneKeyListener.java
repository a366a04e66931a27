package com.pages.other.utils;

import android.text.InputType;
import android.text.method.DigitsKeyListener;

/**
 * Key listener of the phone-number fields: digits and the dial characters + * #.
 */
final class PhoneKeyListener extends DigitsKeyListener {

	private static final char[] PHONE_CHARS = "0123456789+*#".toCharArray();

	@Override
	protected final char[] getAcceptedChars() {
		return PHONE_CHARS;
	}

	@Override
	public final int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}
}
