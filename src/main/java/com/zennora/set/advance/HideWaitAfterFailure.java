/*
 * UI-thread runnable that closes every open dialog through DialogHelper when a PIN status reply
 * has neither an end tag nor a login page.
 */
package com.zennora.set.advance;

import com.pages.other.utils.WdgDialogWait;
import com.sydalia.ui.DialogHelper;

final class HideWaitAfterFailure implements Runnable {
	final PinWpsTask owner;
	private final WdgDialogWait waitDialog;

	HideWaitAfterFailure(PinWpsTask task, WdgDialogWait waitDialog) {
		this.owner = task;
		this.waitDialog = waitDialog;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
	}
}
