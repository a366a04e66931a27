/*
 * Holds the name and number text views of one reused contact row, plus its owning layout.
 */
package com.pages.other.layout;

import android.widget.TextView;

final class ContactViewHolder
{
	TextView nameView;
	TextView numberView;
	final MessageLayout layout;
	
	ContactViewHolder(MessageLayout layout)
	{
		this.layout = layout;
	}
}
