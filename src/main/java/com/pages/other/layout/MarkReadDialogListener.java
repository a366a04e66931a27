/*
 * Button callbacks for the dialog that MarkReadRunnable opens for a newly read message. Only the
 * alternate button acts. Cancel and confirm do nothing.
 */
package com.pages.other.layout;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogViewMessgae;

final class MarkReadDialogListener implements DialogActionCallback {

	final MarkReadRunnable runnable;

	MarkReadDialogListener(final MarkReadRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm(final WdgDialog dialog) {
	}

	@Override
	public void onAlternate(final WdgDialog dialog) {
		// The layout is reached through MarkReadRunnable and then ReadMessageRunnable. The dialog
		// title holds the sender number, so that number becomes the reply target.
		if (runnable.runnable.layout.listener != null) {
			runnable.runnable.layout.listener.onSendMessage(((WdgDialogViewMessgae) dialog)
					.getTitleText());
		}
	}
}
