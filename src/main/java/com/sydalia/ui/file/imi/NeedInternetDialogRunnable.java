/*
 * Shown when the listing reports no internet access. It closes every open dialog, then shows an
 * alert with the need-internet message followed by an exclamation mark, and its confirm button
 * finishes the host activity.
 */
package com.sydalia.ui.file.imi;

import android.app.AlertDialog;

import com.xl.in.xlgo.R;

import com.sydalia.ui.DialogHelper;

final class NeedInternetDialogRunnable implements Runnable {

	final ResultHandlerRunnable parent;
	
	NeedInternetDialogRunnable(ResultHandlerRunnable resultHandlerRunnable) {
		super();
		parent = resultHandlerRunnable;
	}

	@Override
	public final void run() {
		DialogHelper.dismissAll();
        new AlertDialog.Builder(parent.fragment.getHostActivity()).setMessage(
        			parent.fragment.getHostActivity().getResources().getString(R.string.w_needinternetstorage) + "!")
								  .setPositiveButton(R.string.confirm, new FinishOnClickListener(parent.fragment))
								  .create()
                                  .show();
	}
}
