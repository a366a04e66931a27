/*
 * Checks text typed into the add dialog and appends it to the FilterListView, which is reached
 * through owner.owner.owner (listener, then adapter, then list view). onAlternate does the work.
 * Each failed check shows an error in the dialog and returns, so the dialog stays open; a value
 * that passes is stored and the dialog is dismissed. onConfirm only dismisses the dialog, and
 * onCancel does nothing.
 */
package com.zennora.set;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogFilterForward;
import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

import java.util.Locale;

final class AddDialogCallback implements DialogActionCallback {
	final AddClickListener owner;

	AddDialogCallback(AddClickListener addClickListener) {
		super();
		this.owner = addClickListener;
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onConfirm(WdgDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onAlternate(WdgDialog dialog) {
		String editString = ((WdgDialogFilterForward) dialog).getSingleInput();

		if (owner.owner.owner.type == FilterType.MAC) {
			// An input of twelve zeros is rejected with the invalid-MAC message before the general
			// format check runs.
			if (editString.equals("000000000000")) {
				((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context.getString(R.string.macfiltersetting_warning_invalidmac));
				return;
			}
			if (!AppUtils.isValidMac(editString)) {
				((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context.getString(R.string.macfiltersetting_warning_invalidmac));
				return;
			}
			// Duplicates are found case-insensitively against stored entries with '-' and ':'
			// removed, so a stored AA-BB-CC-DD-EE-FF becomes aabbccddeeff and blocks an input of
			// AABBCCDDEEFF.
			String lowerEditString = editString.toLowerCase(Locale.ENGLISH);
			for (int i = 0; i < owner.owner.owner.items.size(); i++) {
				String item = (String) owner.owner.owner.items.get(i);
				item = item.replace("-", "").replace(":", "").toLowerCase(Locale.ENGLISH);
				if (lowerEditString.equals(item)) {
					((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context
							.getString(R.string.portforwardsetting_warning_macduplicate));
					return;
				}
			}
		} else if (owner.owner.owner.type == FilterType.IP) {
			if (!AppUtils.isValidIpAddress(editString)) {
				((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context.getString(R.string.ipfiltersetting_ipinvalidwarning));
				return;
			}
			for (int i = 0; i < owner.owner.owner.items.size(); i++) {
				if (editString.equals((String) owner.owner.owner.items.get(i))) {
					((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context
							.getString(R.string.ipfiltersetting_warning_ipduplicate));
					return;
				}
			}
		} else if (owner.owner.owner.type == FilterType.URL) {
			// URLs get no format check, only an exact, case-sensitive duplicate test.
			for (int i = 0; i < owner.owner.owner.items.size(); i++) {
				if (editString.equals((String) owner.owner.owner.items.get(i))) {
					((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context
							.getString(R.string.urlfiltersetting_warning_urlduplicate));
					return;
				}
			}
		}

		// A FREE list skips every check above; MAC values are stored in the form formatMacAddress
		// returns, and other types are stored as typed.
		String value = editString;
		if (owner.owner.owner.type == FilterType.MAC) {
			value = AppUtils.formatMacAddress(editString);
		}
		owner.owner.owner.addItem(value);
		dialog.dismiss();
	}
}
