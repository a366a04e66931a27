/*
 * When its dialog is cancelled, sets the hub's cancelled flag; it only records the request.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final FileViewInteractionHub operation;
	
	ProgressCancelListener(FileViewInteractionHub outer) {
		operation = outer;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		operation.cancelled = true;
	}
}
