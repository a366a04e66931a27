/*
 * Guards changes to the storage mode spinner. Picking position 0, or any pick while the loaded
 * mode is "0", raises a reset warning. The AlertDialog's confirm keeps the new position. Its
 * cancel, and the WdgDialogInfoOly confirm, set selectionLoaded and restore the loaded mode, so
 * the next callback returns early instead of warning again.
 */
package com.zennora.set;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.pages.other.utils.WdgDialogInfoOly;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

final class StorageModeSelectListener implements OnItemSelectedListener
{
    final SettingStorageSetting settings;
	
	StorageModeSelectListener(SettingStorageSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if (settings.selectionLoaded) // selection was set by code, skip it once
		{
			// Cleared here so that each programmatic setSelection swallows just one event.
			settings.selectionLoaded = false;
			return;
		}
		
		String configMode = settings.storageUsername;
		// For example, with loaded mode "2", picking 1 shows no dialog. With loaded mode "0",
		// picking 2 shows the warning.
		if (position == 0 || configMode.equals("0"))
		{
			String hint = RouterConfig.getStringRes(settings.getContext(), R.string.storagesetting_reset_warning);
			// For example, picking 0 while storagePassword is "0" gives the warning text, a space,
			// then the tail text.
			if (position == 0 && settings.storagePassword.equals("0"))
			{
				String t = RouterConfig.getStringRes(settings.getContext(), R.string.storagesetting_reset_warning_tail);
				hint += " " + t;
			}
			
			// Two dialogs are built from the same hint: this WdgDialogInfoOly, whose callbacks
			// come from StorageDialogListener, and the AlertDialog below.
			WdgDialogInfoOly dia=new WdgDialogInfoOly(settings.context); //ok / cancel
		  	dia.setMessage2(hint);
		  	dia.showCancel();
		  	
		  	dia.setListeners(new StorageDialogListener(this));

			new AlertDialog.Builder(settings.getContext()).setMessage(hint)
			.setPositiveButton(R.string.confirm, new ConfirmClickListener2(this))
			.setNegativeButton(R.string.cancel, new CancelClickListener(this)).create().show();
		}
	}

	public void onNothingSelected(AdapterView<?> parent)
	{
		
	}
}
