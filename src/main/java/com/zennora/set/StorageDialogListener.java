/*
 * Callback for the WdgDialogInfoOly reset warning. onAlternate just dismisses the dialog,
 * onConfirm restores the spinner to the mode in storageUsername, and onCancel does nothing.
 */
package com.zennora.set;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class StorageDialogListener implements DialogActionCallback
{
    final StorageModeSelectListener listener;
	
	StorageDialogListener(StorageModeSelectListener value1)
	{
	    super();
	    listener = value1;
	}
	
	public void onAlternate(WdgDialog dialog){
		dialog.dismiss();
	}
	
	
	public void onConfirm(WdgDialog dialog){
		
		try
		{
			// Set first so that StorageModeSelectListener ignores the selection event this
			// setSelection raises.
			listener.settings.selectionLoaded = true;
			int mode = Integer.valueOf(listener.settings.storageUsername);
			listener.settings.storageModeSpinner.setSelection(mode, true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void onCancel(){
		
	}


		
}
