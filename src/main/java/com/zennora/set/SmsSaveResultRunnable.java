/*
 * Reports the result of SmsSettingSaveTask on the UI thread. On success it toasts
 * operation_succeeds and finishes the hosting Activity; otherwise it toasts operation_failed and
 * the screen stays open.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SmsSaveResultRunnable implements Runnable {
    final SmsSettingSaveTask task;
    private final boolean success;

    SmsSaveResultRunnable(SmsSettingSaveTask ReferenceModel, boolean value2)
	{
	    super();
	    task = ReferenceModel;
	    success = value2;
	}
	
	public void run()
	{
		if (success)
		{
			Toast.makeText(task.settings.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			((Activity)task.settings.getContext()).finish();
		}
		else
			Toast.makeText(task.settings.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
		
		// Runs on both paths, after the toast and after any finish request, so dialogs close
		// whether or not the save worked.
		DialogHelper.dismissAll();
	}
    
} // end class
