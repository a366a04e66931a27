/*
 * Positive-button handler for the clear-history dialog: it reaches the owning layout through the
 * parent listener and passes it to SetMobileLayout.startClearHistory.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

	final ClearHistoryListener parent;

	ClearHistoryConfirmListener(ClearHistoryListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SetMobileLayout.startClearHistory(parent.layout);
	}
}
