/*
 * Callback attached to the message detail dialog opened by MessageShowDialogRunnable. It reaches
 * the layout's selectionHandler through owner.owner.owner, and its alternate action reads the
 * dialog title only when that handler is set.
 */
package com.pages.other.layout;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogViewMessgae;

final class MessageDialogCallback implements DialogActionCallback {
	final MessageShowDialogRunnable owner;

	MessageDialogCallback(MessageShowDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(WdgDialog dialog) {
	}

	@Override
	public void onAlternate(WdgDialog dialog) {
		if (owner.owner.owner.selectionHandler != null) {
			ItemCallback itemCb = owner.owner.owner.selectionHandler;
			String selectedItem = ((WdgDialogViewMessgae) dialog).getTitleText();
		}
	}

	@Override
	public void onCancel() {
	}
}
