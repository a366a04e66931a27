package com.pages.other.layout;

import android.view.View;

final class DmzClickListener implements View.OnClickListener {

	final DMZLayout layout;

	DmzClickListener(final DMZLayout layout) {
		this.layout = layout;
	}

	/**
	 * Passes the owning layout straight to DMZLayout.apply.
	 */
	@Override
	public void onClick(View view) {
		DMZLayout.apply(layout);
	}
}
