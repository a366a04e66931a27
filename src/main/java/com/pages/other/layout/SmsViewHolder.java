/*
 * Groups the five view references of one message row with the MessageLayout that owns it.
 */
package com.pages.other.layout;

import android.widget.ImageView;
import android.widget.TextView;

final class SmsViewHolder
{
	ImageView iconView;
	TextView numberView;
	ImageView stateView;
	TextView dateView;
	TextView messageView;
	final MessageLayout layout;
	
	SmsViewHolder(MessageLayout layout)
	{
		this.layout = layout;
	}
}
