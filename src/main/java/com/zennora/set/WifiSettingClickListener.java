/*
 * Sends any click on its view to confirmReset on the SettingWifiSetting it was built with.
 */
package com.zennora.set;

import android.view.View;
import android.view.View.OnClickListener;

final class WifiSettingClickListener implements OnClickListener
{
    final SettingWifiSetting settings;
	
	WifiSettingClickListener(SettingWifiSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}
	
	public void onClick(View v)
	{
		settings.confirmReset();
	}
}
