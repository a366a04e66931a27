package com.pages.other.utils;

import android.widget.PopupWindow;

final class PhoneBookDismissListener implements PopupWindow.OnDismissListener {

	final PhoneBookLayout layout;
	
	PhoneBookDismissListener(PhoneBookLayout layout) {
		this.layout = layout;
	}
	
	/**
	 * Refreshes the group popup whenever the popup is dismissed.
	 */
	@Override
	public final void onDismiss() {
		PhoneBookLayout.updateGroupPopup(layout);
	}
}
