/*
 * Button callbacks for the dialog that opens when a row that is already read is clicked. Only the
 * alternate button acts. Cancel and confirm do nothing.
 */
package com.pages.other.layout;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogViewMessgae;

final class ResendDialogListener implements DialogActionCallback {

	final MessageItemClickListener itemListener;

	ResendDialogListener(final MessageItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm(final WdgDialog dialog) {
	}

	@Override
	public void onAlternate(final WdgDialog dialog) {
		// MessageItemClickListener set the dialog title to the sender number, so that number is
		// passed on as the reply target.
		if (itemListener.layout.listener != null) {
			itemListener.layout.listener.onSendMessage(((WdgDialogViewMessgae)dialog).getTitleText());
		}
	}
}
