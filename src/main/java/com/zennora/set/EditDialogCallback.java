/*
 * Checks the edited text from the long-press dialog and writes it over the entry at position in
 * the FilterListView reached through owner.owner.owner. The checks follow the add flow, except
 * that each duplicate scan skips the edited entry itself, so saving an unchanged value passes. An
 * error keeps the dialog open; success replaces the entry and dismisses the dialog.
 */
package com.zennora.set;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogFilterForward;
import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

import java.util.Locale;

final class EditDialogCallback implements DialogActionCallback {
	private final int position;
	final EditLongClickListener owner;

	EditDialogCallback(EditLongClickListener longClickListener, int pos) {
		super();
		this.owner = longClickListener;
		this.position = pos;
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
		String value = ((WdgDialogFilterForward) dialog).getSingleInput();
		if (owner.owner.owner.type == FilterType.MAC) {
			if (value.equals("000000000000")) {
				((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context.getString(R.string.macfiltersetting_warning_invalidmac));
				return;
			}
			if (!AppUtils.isValidMac(value)) {
				((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context.getString(R.string.macfiltersetting_warning_invalidmac));
				return;
			}
			String lowerValue = value.toLowerCase(Locale.ENGLISH);
			for (int i = 0; i < owner.owner.owner.items.size(); i++) {
				// Skipping position lets aa-bb-cc-dd-ee-ff be saved again as aabbccddeeff without
				// matching itself.
				if (position != i) {
					String item = ((String) owner.owner.owner.items.get(i)).replace("-", "").replace(":", "").toLowerCase(Locale.ENGLISH);
					if (lowerValue.equals(item)) {
						((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context.getString(R.string.portforwardsetting_warning_macduplicate));
						return;
					}
				}
			}
		} else if (owner.owner.owner.type == FilterType.IP) {
			// IP edits are only checked for duplicates here, by exact string match.
			for (int i = 0; i < owner.owner.owner.items.size(); i++) {
				if (position != i && value.equals((String) owner.owner.owner.items.get(i))) {
					((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context
							.getString(R.string.ipfiltersetting_warning_ipduplicate));
					return;
				}
			}
		} else if (owner.owner.owner.type == FilterType.URL) {
			for (int i = 0; i < owner.owner.owner.items.size(); i++) {
				if (position != i && value.equals((String) owner.owner.owner.items.get(i))) {
					((WdgDialogFilterForward) dialog).showError(owner.owner.owner.context
							.getString(R.string.urlfiltersetting_warning_urlduplicate));
					return;
				}
			}
		}

		// MAC values are stored in formatMacAddress form; IP and URL values are stored as typed.
		String item = null;
		if (owner.owner.owner.type == FilterType.MAC) {
			item = AppUtils.formatMacAddress(value);
		} else if (owner.owner.owner.type == FilterType.IP) {
			item = value;
		} else if (owner.owner.owner.type == FilterType.URL) {
			item = value;
		}
		// Removing and then adding at the same index replaces the entry in place. The adapter is
		// notified directly, so the add-row marker and isFull stay as they were.
		owner.owner.owner.items.remove(position);
		owner.owner.owner.items.add(position, item);
		owner.owner.owner.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
