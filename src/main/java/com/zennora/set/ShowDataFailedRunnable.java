/*
 * Closes dialogs, then toasts getting_data_failed on the context of the SmsFetchTask's setting.
 * Unlike the storage and Wi-Fi failure runnables, it sends no broadcast.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ShowDataFailedRunnable implements Runnable
{
	
    final SmsFetchTask owner;
	
	ShowDataFailedRunnable(SmsFetchTask TaskInstance)
	{
	    super();
	    owner = TaskInstance;
	}
	
	public void run()
	{
		DialogHelper.dismissAll();
		Toast.makeText(owner.setting.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
	}
	
}
