/*
 * Row cache for MessageAdapter. It keeps the five subviews found by ids 100 to 104, so recycled
 * rows skip the lookups.
 */
package com.pages.other.layout;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	ImageView stateIcon;
	TextView numberText;
	ImageView unreadIcon;
	TextView messageText;
	TextView dateText;

	final MessageLayout1 layout;

	ViewHolder(final MessageLayout1 layout) {
		this.layout = layout;
	}
}
