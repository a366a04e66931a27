/*
 * Keeps an EditText within the SecurEditText's maxLength by cutting longer text back to its first
 * maxLength characters; only onTextChanged does any work.
 */
package com.pages.other.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

final class LengthLimitTextWatcher implements TextWatcher {

	final SecurEditText securText;
	
	private EditText editText = null;
	
	public LengthLimitTextWatcher(SecurEditText securText, EditText editText) {
		this.securText = securText;
		this.editText = editText;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable editable = this.editText.getText();
		int i = editable.length();
		int maxLength = this.securText.maxLength;
	    if (i > maxLength) {
	    	// The cursor end is read before setText moves it, then restored and clamped to the new
	    	// length. For example, with maxLength 8, a paste giving 12 characters with the cursor
	    	// at 12 leaves 8 characters and the cursor at 8.
	    	int j = Selection.getSelectionEnd(editable);
	    	s = editable.toString().substring(0, maxLength);
	    	// setText fires this watcher again, but the text is no longer longer than maxLength,
	    	// so the second pass does nothing.
	    	this.editText.setText(s);
	    	
	    	editable = this.editText.getText();
	    	Selection.setSelection(editable, (j > editable.length()) ? editable.length() : j);
	    }
	}

}
