/*
 * Runnable that closes all dialogs through DialogHelper, then shows a short success toast in the
 * DeleteFilesTask owner's context.
 */
package com.sydalia.ui.openGl;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class ShowSuccessToast implements Runnable {
	
	final DeleteFilesTask owner;

	ShowSuccessToast(DeleteFilesTask task) {
		owner = task;
	}

	@Override
	public final void run() {
		 com.sydalia.ui.DialogHelper.dismissAll();
		 Toast.makeText(owner.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show(); 
	}
}
