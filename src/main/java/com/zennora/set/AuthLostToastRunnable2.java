/*
 * Runs on the UI thread after SmsSettingSaveTask gets a login page back. It toasts auth_lost on
 * the settings screen's context, then calls DialogHelper.dismissAll.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AuthLostToastRunnable2 implements Runnable  {
	
    final SmsSettingSaveTask task;
	
	AuthLostToastRunnable2(SmsSettingSaveTask ReferenceModel)
	{
	    super();
	    task = ReferenceModel;
	}
	
	public void run()
	{
		Toast.makeText(task.settings.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		DialogHelper.dismissAll();
	}
    
} // end class
