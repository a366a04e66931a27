package com.pages.other.utils;

import android.text.InputType;
import android.text.method.DigitsKeyListener;

final class PrintableAsciiKeyListener extends DigitsKeyListener {

	@Override
	protected final char[] getAcceptedChars() {
		// Built once and kept in the shared ViewFactory.printableChars: every character from space
		// to tilde, 95 in all.
		if (ViewFactory.printableChars == null) {
			final StringBuilder sb = new StringBuilder(256);
			// all printable ASCII characters
			for (char c = ' '; c <= '~'; ++c)
			{
				sb.append(c);
			}
			ViewFactory.printableChars = sb.toString().toCharArray();
		}
		return ViewFactory.printableChars;
	}

	@Override
	public final int getInputType() {
		// The visible-password variation reports plain text input that shows the typed characters.
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
	}
}
