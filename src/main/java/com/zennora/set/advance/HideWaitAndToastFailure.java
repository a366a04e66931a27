/*
 * UI-thread runnable that closes every open dialog, then shows a data-fetch failure toast using
 * the layout's context, after a PIN status request fails.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.pages.other.utils.WdgDialogWait;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class HideWaitAndToastFailure implements Runnable {
	final PinWpsTask owner;
	private final WdgDialogWait waitDialog;

	HideWaitAndToastFailure(PinWpsTask task, WdgDialogWait waitDialog) {
		this.owner = task;
		this.waitDialog = waitDialog;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
		Toast.makeText(this.owner.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
	}
}
