/*
 * Click listener for one operator row. It joins field 3, with its double quotes removed, and field
 * 4 as "x,y", then passes that to startSelectOperator. The record needs at least five fields.
 */
package com.pages.other.layout;

import android.view.View;

final class NetItemClickListener implements View.OnClickListener {
	final NetOperationAdapter owner;
	private final String[] fields;

	NetItemClickListener(NetOperationAdapter netoperationadapter,
			String[] as) {
		owner = netoperationadapter;
		fields = as;
	}

	public final void onClick(View view) {
		String s = new StringBuilder(String.valueOf(
				fields[3].replace("\"", "")))
				.append(",").append(fields[4]).toString();
		NetOperationLayout.startSelectOperator(
				owner.owner, s);
	}
}
