/*
 * Click handler for the operator search button. It has no state beyond its layout and leaves all
 * the work to NetOperationLayout.
 */
package com.pages.other.layout;

import android.view.View;

final class OperatorClickListener implements View.OnClickListener {

	final NetOperationLayout layout;

	OperatorClickListener(final NetOperationLayout layout) {
		this.layout = layout;
	}

	/**
	 * Every click starts a new operator search.
	 */
	@Override
	public void onClick(View view) {
		NetOperationLayout.startSearchOperators(layout);
	}
}
