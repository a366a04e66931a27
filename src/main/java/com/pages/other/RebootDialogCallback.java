/*
 * Callback for the reboot dialog. Only the alternate button acts: while page.ready is true it
 * clears ready, shows a wait dialog and starts RebootTask on a new thread. Cancel and confirm do
 * nothing.
 */
package com.pages.other;

import android.content.Context;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class RebootDialogCallback
implements DialogActionCallback
{
	final PageUpdate page;

	RebootDialogCallback(PageUpdate paramPageUpdate)
	{
		this.page = paramPageUpdate;
	}

	@Override
	public final void onCancel()
	{
	}

	@Override
	public final void onConfirm(WdgDialog paramWdgDialog)
	{
	}

	@Override
	public final void onAlternate(WdgDialog paramWdgDialog)
	{
		if (this.page.ready)
		{
			this.page.ready = false;
			Context localContext = this.page.context;
			this.page.context.getString(R.string.please_wait);
			DialogHelper.showWaitDialog(localContext);
			new Thread(new RebootTask(this)).start();
		}
	}
}
