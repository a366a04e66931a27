/*
 * Click handler that starts the HTTP share login by calling HttpShareLayout.login with its layout.
 */
package com.pages.other.layout;

import android.view.View;

final class HttpShareClickListener implements View.OnClickListener {
	final HttpShareLayout owner;

	HttpShareClickListener(HttpShareLayout layout) {
		this.owner = layout;
	}

	@Override
	public void onClick(View v) {
		HttpShareLayout.login(owner);
	}
}
