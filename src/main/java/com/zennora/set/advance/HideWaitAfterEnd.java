/*
 * UI-thread runnable that closes every open dialog through DialogHelper once a PIN status poll
 * reports an end value other than zero.
 */
package com.zennora.set.advance;

import com.pages.other.utils.WdgDialogWait;
import com.sydalia.ui.DialogHelper;

final class HideWaitAfterEnd implements Runnable {
	final PinWpsTask owner;
	private final WdgDialogWait waitDialog;

	HideWaitAfterEnd(PinWpsTask task, WdgDialogWait waitDialog) {
		this.owner = task;
		this.waitDialog = waitDialog;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
	}
}
