/*
 * View holder for a WdsListView row that caches its three text views and its delete button.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class RowHolder {
	final WdsListView owner;
	View rootView;
	TextView macView;
	TextView rateView;
	TextView commentView;
	Button deleteButton;

	public RowHolder(WdsListView owner) {
		this.owner = owner;
		this.rootView = null;
	}
}
