/*
 * Switches the message page between tabs: radio id 301 selects tab 0 with the SMS list, 302
 * selects tab 1 with the phonebook, and other ids are ignored.
 */
package com.pages.other.layout;

import android.widget.RadioGroup;

final class MessageTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MessageLayout owner;

	MessageTabCheckListener(MessageLayout layout) {
		this.owner = layout;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == 301) {
			owner.currentTab = 0;
			// Index 0 is removed before adding, so contentLayout keeps a single content child as
			// long as it starts with one.
			owner.contentLayout.removeViewAt(0);
			owner.contentLayout.addView(owner.smsListView);
			owner.refreshSmsList();
		} else if (checkedId == 302) {
			owner.currentTab = 1;
			owner.contentLayout.removeViewAt(0);
			owner.contentLayout.addView(owner.phoneListView);
			owner.refreshPhoneList();
		}
	}
}
