package com.pages.other.utils;

import android.view.View;

final class PhoneBookItemClickListener implements View.OnClickListener {
	
	final PhoneBookLayout layout;
	
	private final String text;
	private final String value;
	
	PhoneBookItemClickListener(PhoneBookLayout layout, String text, String value) {
		this.layout = layout;
		this.text = text;
		this.value = value;
	}
	
	/**
	 * Shows the chosen group's text, stores its value as the selected group id, then closes the
	 * group popup.
	 */
	@Override
	public final void onClick(View v) {
		this.layout.groupEdit.setText(this.text);
		this.layout.selectedGroupId = this.value;
		PhoneBookLayout.dismissGroupPopup(layout);
	}
	
}
