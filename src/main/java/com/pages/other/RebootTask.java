package com.pages.other;

import android.content.Context;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

/**
 * Runs on the thread started by RebootDialogCallback.onConfirmClick.
 */
final class RebootTask
implements Runnable
{
	final RebootDialogCallback callback;

	RebootTask(RebootDialogCallback paramRebootDialogCallback)
	{
		this.callback = paramRebootDialogCallback;
	}

	@Override
	public final void run()
	{
		Context localContext = this.callback.page.context;
		this.callback.page.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(localContext);
		// Sent only after the wait dialog is shown.
		this.callback.page.requestFotaOp("reboot");
	}
}
