/*
 * When the dialog it is attached to is cancelled, sets the hub's downloadAborted flag; it only
 * records the request and stops nothing itself.
 */
package com.sydalia.ui.file.imi;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final FileViewInteractionHub operation;
	
	DialogCancelListener(FileViewInteractionHub outer) {
		operation = outer;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		operation.downloadAborted = true;
	}
}
