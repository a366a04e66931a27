package com.pages.other;

/**
 * Runs on the thread started by RebootDialogCallback.onAlternate.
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
		// Sent only after the wait dialog is shown (by the callback, on the UI thread).
		this.callback.page.requestFotaOp("reboot");
	}
}
