/*
 * Runs when the PIN dialog is cancelled and shows a short toast with the localized warning string.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

final class PinDialogCancelListener implements DialogInterface.OnCancelListener {
	final SetWPSLayout layout;

	PinDialogCancelListener(SetWPSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		Toast.makeText(this.layout.getContext(), RouterConfig.getStringRes(this.layout.getContext(), R.string.wpssetting_pin_dialoghidewarning), Toast.LENGTH_SHORT).show();
	}
}
