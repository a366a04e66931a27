package com.pages.other.utils;

import android.widget.PopupWindow;

final class PhoneBookDismissListener implements PopupWindow.OnDismissListener {

	final PhoneBookLayout layout;
	
	PhoneBookDismissListener(PhoneBookLayout layout) {
		this.layout = layout;
	}
	
	/**
	 * Restores the window and clears the popup state whenever the popup is dismissed.
	 */
	@Override
	public final void onDismiss() {
		PhoneBookLayout.dismissGroupPopup(layout);
	}
}
