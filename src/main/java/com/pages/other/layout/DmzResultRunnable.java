/*
 * UI-thread follow-up to DmzSetRunnable: on success it hides the DMZ layout's error view and shows
 * a success toast, and in every case it dismisses open dialogs.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class DmzResultRunnable implements Runnable {
	final DmzSetRunnable owner;
	private final boolean success;

	DmzResultRunnable(DmzSetRunnable owner, boolean success) {
		this.owner = owner;
		this.success = success;
	}

	@Override
	public void run() {
		if (success) {
			DMZLayout.hideView(this.owner.owner.errorView);
			this.owner.owner.showToast(this.owner.owner.context
					.getString(R.string.operation_succeeds));
		}
		DialogHelper.dismissAll();
	}
}
