/*
 * Negative-button handler for the clear-history dialog; its onClick does nothing, so the dialog
 * simply closes.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class ClearHistoryCancelListener implements DialogInterface.OnClickListener {

	final ClearHistoryListener parent;

	ClearHistoryCancelListener(ClearHistoryListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
