package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class OperationFailedToast implements Runnable {
	final PinWpsTask owner;

	OperationFailedToast(PinWpsTask task) {
		this.owner = task;
	}

	@Override
	public final void run() {
		// Shown when the PIN request fails or lacks the start marker; the wait dialog closes first.
		DialogHelper.dismissAll();
		Toast.makeText(this.owner.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
	}
}
