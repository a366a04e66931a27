/*
 * Click handler for the check action. It marks the page visible with progress 1, which makes
 * StatePollTask request check_result, calls DialogHelper.showWaitDialog, then runs CheckRunnable
 * on a new thread.
 */
package com.pages.other;

import android.content.Context;
import android.view.View;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class CheckClickListener implements View.OnClickListener {
	
	final PageUpdate page;
	
	CheckClickListener(final PageUpdate page){
		this.page=page;
	}

	public final void onClick(View v) {
		page.visible = true;
		page.progress=1;
		Context context = page.context;
		page.context.getString(R.string.fota_checkversion_wait);
		DialogHelper.showWaitDialog(context);
		new Thread(new CheckRunnable(this)).start();
	}
	
}
