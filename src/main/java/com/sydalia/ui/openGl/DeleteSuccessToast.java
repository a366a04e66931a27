/*
 * Runnable that DeleteTask posts to the UI thread when it ends with success still true; it shows a
 * short success toast.
 */
package com.sydalia.ui.openGl;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class DeleteSuccessToast implements Runnable {
	
	final DeleteTask task;

	DeleteSuccessToast(DeleteTask deletetask) {
	    task = deletetask;
	}

	@Override
	public final void run() {
	    Toast.makeText(task.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
	}
}
