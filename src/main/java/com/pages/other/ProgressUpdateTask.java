/*
 * Applies one progress report to the update page. Each field that is not -1 triggers its matching
 * page update, and a cancel_dl operation closes the download dialog.
 */
package com.pages.other;

import com.sydalia.ui.DialogHelper;

final class ProgressUpdateTask
implements Runnable
{
	final PageUpdate page;
	private final String progress;
	private final String status;
	private final String result;
	private final String reserved1;
	private final String reserved2;
	private final String reserved3;
	private final String reserved4;
	private final String operation;

	ProgressUpdateTask(PageUpdate paramPageUpdate, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
	{
		this.page = paramPageUpdate;
		this.progress = paramString1;
		this.status = paramString2;
		this.result = paramString3;
		this.reserved1 = paramString4;
		this.reserved2 = paramString5;
		this.reserved3 = paramString6;
		this.reserved4 = paramString7;
		this.operation = paramString8;
	}

	@Override
	public final void run()
	{
		// -1 marks a field as absent. A null field throws here, because equals is called on it.
		if (!this.progress.equals("-1"))
			PageUpdate.showCurrentVersion(this.page, this.progress);
		if (!this.status.equals("-1"))
			PageUpdate.showDownloadButtons(this.page);
		// A result shows the version info and the download buttons, then closes dialogs. The
		// buttons are shown twice when status is also set.
		if (!this.result.equals("-1"))
		{
			PageUpdate.showNewVersionInfo(this.page, this.result);
			PageUpdate.showDownloadButtons(this.page);
			DialogHelper.dismissAll();
		}
		this.reserved1.equals("-1");
		this.reserved2.equals("-1");
		this.reserved3.equals("-1");
		this.reserved4.equals("-1");
		// The null check means a cancel_dl report that arrives after the dialog was cleared
		// changes nothing.
		if ((this.operation.equals("cancel_dl")) && (this.page.downloadDialog != null))
		{
			this.page.downloadDialog.dismiss();
			PageUpdate.clearDownloadDialog(this.page);
		}
	}
}
