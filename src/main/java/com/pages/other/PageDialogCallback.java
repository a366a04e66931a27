/*
 * Maps the download dialog's three buttons to FOTA requests sent on new threads. Cancel pauses,
 * confirm cancels the download and alternate resumes. Each acts only while page.ready is true and
 * clears it first, so one request goes out until UpdateStateTask sets ready again.
 */
package com.pages.other;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class PageDialogCallback
implements DialogActionCallback
{
	final PageUpdate page;

	PageDialogCallback(PageUpdate paramPageUpdate)
	{
		this.page = paramPageUpdate;
	}

	@Override
	public final void onCancel()
	{
		if (this.page.ready)
		{
			this.page.ready = false;
			new Thread(new PauseDownloadTask(this)).start();
		}
	}

	@Override
	public final void onConfirm(WdgDialog paramWdgDialog)
	{
		if (this.page.ready)
		{
			this.page.ready = false;
			new Thread(new CancelDownloadTask(this)).start();
		}
	}

	@Override
	public final void onAlternate(WdgDialog paramWdgDialog)
	{
		if (this.page.ready)
		{
			this.page.ready = false;
			new Thread(new ResumeDownloadTask(this)).start();
		}
	}
}
