/*
 * Dialog callback in which only the alternate action does anything. It starts the layout's save
 * and then dismisses the dialog, while confirm and cancel do nothing.
 */
package com.zennora.set;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class NetworkDialogListener implements DialogActionCallback {
	final SettingNetworkLayout layout;

	NetworkDialogListener(SettingNetworkLayout network) {
		layout = network;
	}

	@Override
	public final void onConfirm(WdgDialog dialog) {
	}

	@Override
	public final void onAlternate(WdgDialog dialog) {
		layout.save();
		dialog.dismiss();
	}

	@Override
	public final void onCancel() {
	}
}
