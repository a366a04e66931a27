/*
 * Cancel listener that records a user cancel by raising DialogHelper.cancelled.
 */
package com.sydalia.ui;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener{
	@Override
	public void onCancel(DialogInterface dialog) {
		
		DialogHelper.cancelled = true;
	}
}
