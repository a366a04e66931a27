/*
 * Handles a lost session on the UI side. It closes every open dialog through DialogHelper, then
 * shows a confirm dialog with the auth-lost text whose action runs FinishActivityRunnable to
 * finish the host activity.
 */
package com.sydalia.ui.file.imi;

import com.xl.in.xlgo.R;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.common.ViewFactory;

final class AuthLostRunnable implements Runnable {

	final ResultHandlerRunnable parent;
	
	AuthLostRunnable(ResultHandlerRunnable resultHandlerRunnable) {
		super();
		parent = resultHandlerRunnable;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
		FinishActivityRunnable finishTask = new FinishActivityRunnable(this);
		ViewFactory.showConfirmDialog(
				parent.fragment.getHostActivity().getString(R.string.auth_lost),
				parent.fragment.getHostActivity(),
				finishTask);
	}
}
