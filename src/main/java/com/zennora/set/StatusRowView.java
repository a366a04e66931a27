/*
 * A vertical row of three label-value lines, for host name, IP and MAC, built by ViewFactory with
 * labels from string resources. bind sets the three value texts each time the adapter reuses the
 * row.
 */
package com.zennora.set;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ViewFactory;
import com.xl.in.xlgo.R;

public final class StatusRowView extends LinearLayout {
	TextView hostnameView;
	TextView ipView;
	TextView macView;
	final StatusListView parent;

	public StatusRowView(StatusListView listView, Context context) {
		super(context);
		parent = listView;
		
		setOrientation(LinearLayout.VERTICAL);
		hostnameView = ViewFactory.addSmallLabelValueRow(this, context.getString(R.string.status_hostname));
		ipView = ViewFactory.addSmallLabelValueRow(this, context.getString(R.string.status_ip));
		macView = ViewFactory.addSmallLabelValueRow(this, context.getString(R.string.status_mac));
	}
	
	/**
	 * Values are set as given, with no formatting.
	 */
	public final void bind(String hostname, String ip, String mac) {
		hostnameView.setText(hostname);
		ipView.setText(ip);
		macView.setText(mac);
	}
}
