/*
 * Caps the length of a message box and shows a "length/max" counter after each edit. The cap is
 * maxLength, but it is halved if any character in the text matches the pattern's range. Text over
 * the cap is cut and the cursor is put back.
 */
package com.pages.other.layout;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

final class MaxLengthTextWatcher implements TextWatcher {

	private EditText editText;

	private int maxLength;

	final MessageLayoutNew layout;

	public MaxLengthTextWatcher(MessageLayoutNew layout, EditText editText) {
		this.layout = layout;
		// The cap is 532 characters. It drops to 266 when any character in the text matches the
		// pattern.
		this.maxLength = 532;
		this.editText = null;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, final int start, final int before, final int count) {
		Editable editable = editText.getText();
		int len = editable.length();
		char[] chars = editable.toString().toCharArray();
		int maxLen = this.maxLength;
		// Chinese characters halve the allowed length
		for(char c :  chars) {
			final Pattern pattern = Pattern.compile("[一-龥]");
			if (pattern.matcher(c+"").matches()) {
				maxLen = this.maxLength/2;
				break;
			}
		}
		layout.counter.setText(len + "/" + maxLen);
		// Example: 300 characters with one matching character gives maxLen 266. The text is cut to
		// 266 characters, and a cursor at 300 moves to 266.
		if (len > maxLen) {
			int selectionEnd = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// setText fires this watcher again, but the second pass finds the length within the
			// cap and stops.
			editText.setText(str.substring(0, maxLen));
			Editable newText = editText.getText();
			len = newText.length();
			if (selectionEnd <= len)
				Selection.setSelection(newText, selectionEnd);
			else
				Selection.setSelection(newText, len);
		}
	}
}
