/*
 * StorageSettingLoadTask posts this when the reply is not 200 or the request throws. Through its
 * loader field it reaches the settings screen, whose context shows the toast and sends the
 * broadcast.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

/**
 * UI-thread failure path of the storage load. Closes dialogs, toasts, then broadcasts
 * com.sydalia.fail.get.data.
 */
final class StorageLoadFailedRunnable implements Runnable  {
    final StorageSettingLoadTask loader;
	
    StorageLoadFailedRunnable(StorageSettingLoadTask ReferenceModel)
	{
	    super();
	    loader = ReferenceModel;
	}
	
	public void run()
	{
		DialogHelper.dismissAll();
		Toast.makeText(loader.settings.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
		
		// The intent carries only an action, so its effect depends on whatever receivers are
		// registered for com.sydalia.fail.get.data.
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		loader.settings.getContext().sendBroadcast(intent);
	}
}
