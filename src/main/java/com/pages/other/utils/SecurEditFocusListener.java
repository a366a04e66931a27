/*
 * Focus listener bound to a SecurEditText; its onFocusChange body is empty, so focus changes have
 * no effect here.
 */
package com.pages.other.utils;

import android.view.View;

final class SecurEditFocusListener implements View.OnFocusChangeListener {

	final SecurEditText editText;
	
	SecurEditFocusListener(SecurEditText editText) {
		this.editText = editText;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
	}

}
