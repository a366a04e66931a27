/*
 * Click handler for cancel. It calls DialogHelper.showWaitDialog on the page's context and sends
 * "uncheck" from UncheckRunnable on a new thread, leaving progress as it is.
 */
package com.pages.other;

import android.content.Context;
import android.view.View;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class UncheckClickListener implements View.OnClickListener {
	
	final PageUpdate page;
	
	UncheckClickListener(final PageUpdate page){
		this.page=page;
	}

	public final void onClick(View v) {
		Context context = page.context;
		page.context.getString(R.string.fota_cancel_wait);
		DialogHelper.showWaitDialog(context);
		new Thread(new UncheckRunnable(this)).start();
	}
	
}
