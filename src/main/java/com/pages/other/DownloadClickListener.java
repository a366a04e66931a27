/*
 * Click handler for download. It sets progress 2, so StatePollTask asks for dl_result and
 * dl_progress, calls DialogHelper.showWaitDialog, and hands the request to DownloadRunnable on a
 * new thread.
 */
package com.pages.other;

import android.content.Context;
import android.view.View;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class DownloadClickListener implements View.OnClickListener {
	
	final PageUpdate page;
	
	DownloadClickListener(final PageUpdate page){
		this.page=page;
	}

	public final void onClick(View v) {
		page.progress=2;
		Context context = page.context;
		page.context.getString(R.string.fota_cancel_wait);
		DialogHelper.showWaitDialog(context);
		new Thread(new DownloadRunnable(this)).start();
	}
	
}
