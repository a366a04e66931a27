/*
 * UI-thread runnable that closes every open dialog through DialogHelper after the router answered
 * a PIN status poll with a login page.
 */
package com.zennora.set.advance;

import com.pages.other.utils.WdgDialogWait;
import com.sydalia.ui.DialogHelper;

final class HideWaitAfterAuthLost implements Runnable {
	final PinWpsTask owner;
	private final WdgDialogWait waitDialog;

	HideWaitAfterAuthLost(PinWpsTask task, WdgDialogWait waitDialog) {
		this.owner = task;
		this.waitDialog = waitDialog;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
	}
}
