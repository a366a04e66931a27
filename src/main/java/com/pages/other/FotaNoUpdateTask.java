/*
 * Closes all dialogs and shows a short toast with the no-update string, using the context of the
 * polling task's page. Both calls need a thread with a Looper.
 */
package com.pages.other;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class FotaNoUpdateTask
implements Runnable
{
	final StatePollTask task;

	FotaNoUpdateTask(StatePollTask paramStatePollTask)
	{
		this.task = paramStatePollTask;
	}

	@Override
	public final void run()
	{
		DialogHelper.dismissAll();
		Toast.makeText(this.task.page.context, this.task.page.context.getString(R.string.fota_noupdate), Toast.LENGTH_SHORT).show();
	}
}
