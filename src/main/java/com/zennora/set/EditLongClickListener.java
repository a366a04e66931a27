package com.zennora.set;

import android.view.View;
import android.widget.TextView;

/**
 * Opens the edit dialog for one entry on long click.
 */
final class EditLongClickListener implements View.OnLongClickListener {
	final FilterListAdapter owner;
	private final TextView textView;
	private final int position;

	EditLongClickListener(FilterListAdapter adapter, TextView tv, int pos) {
		super();
		this.owner = adapter;
		this.textView = tv;
		this.position = pos;
	}

	@Override
	public final boolean onLongClick(View v) {
		String value = textView.getText().toString();
		// Applied only to MAC lists. For example, aa-bb-cc-dd-ee-ff opens as aabbccddeeff;
		// an IP or URL keeps its '-' and ':'.
		if (owner.owner.type == FilterType.MAC) {
			value = value.replace("-", "").replace(":", "");
		}
		FilterListView filterListView = owner.owner;
		filterListView.showInputDialog(value, new EditDialogCallback(this, position));
		// Returning true consumes the long click.
		return true;
	}
}
