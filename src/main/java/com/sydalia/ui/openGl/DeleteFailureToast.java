/*
 * Runnable that DeleteTask posts to the UI thread when a file could not be deleted; it shows a
 * short failure toast.
 */
package com.sydalia.ui.openGl;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class DeleteFailureToast implements Runnable {
	
	final DeleteTask task;

	DeleteFailureToast(DeleteTask deletetask) {
	    task = deletetask;
	}

	@Override
	public final void run() {
	    Toast.makeText(task.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
	}
}
