/*
 * Dialog callback for a read SMS opened straight from the list by MessageItemClickListener2.
 * Confirm and cancel are empty, and the alternate action reads the dialog title only when the
 * layout has a selectionHandler.
 */
package com.pages.other.layout;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogViewMessgae;

final class MessageItemDialogCallback implements DialogActionCallback {
	final MessageItemClickListener2 owner;

	MessageItemDialogCallback(MessageItemClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(WdgDialog dialog) {
	}

	@Override
	public void onAlternate(WdgDialog dialog) {
		if (owner.owner.selectionHandler != null) {
			ItemCallback itemCb = owner.owner.selectionHandler;
			String selectedItem = ((WdgDialogViewMessgae) dialog)
					.getTitleText();
		}
	}

	@Override
	public void onCancel() {
	}
}
