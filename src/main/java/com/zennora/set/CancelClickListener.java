/*
 * Negative-button handler for the storage reset warning. It puts the mode spinner back to the mode
 * held in storageUsername.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
    final StorageModeSelectListener listener;
	
	CancelClickListener(StorageModeSelectListener ReferenceModel)
	{
	    super();
	    listener = ReferenceModel;
	}
	
	public void onClick(DialogInterface dialog, int id)
	{
		try
		{
			// Set first so that StorageModeSelectListener skips the event raised by the
			// setSelection below and does not warn again. A non-numeric storageUsername throws,
			// and the error is only logged.
			listener.settings.selectionLoaded = true;
			int mode = Integer.valueOf(listener.settings.storageUsername);
			listener.settings.storageModeSpinner.setSelection(mode, true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
