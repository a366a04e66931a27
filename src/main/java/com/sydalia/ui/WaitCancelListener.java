/*
 * Cancel listener for the dialog from initProgressDialog; it raises DialogHelper.cancelled.
 */
package com.sydalia.ui;

import android.content.DialogInterface;

final class WaitCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog) {
		
		DialogHelper.cancelled = true;
	}
}
