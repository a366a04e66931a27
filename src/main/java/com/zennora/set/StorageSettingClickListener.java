/*
 * Click handler that sends any click on its view to apply on the SettingStorageSetting it was
 * built with, whichever view fired.
 */
package com.zennora.set;

import android.view.View;
import android.view.View.OnClickListener;

final class StorageSettingClickListener implements OnClickListener
{
    final SettingStorageSetting settings;
	
	StorageSettingClickListener(SettingStorageSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}
	
	public void onClick(View v)
	{
		settings.apply();
	}
}
