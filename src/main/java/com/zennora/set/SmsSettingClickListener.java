/*
 * Click handler that sends any click on its view to apply on the SettingSMSSetting it was built
 * with, whichever view fired.
 */
package com.zennora.set;

import android.view.View;
import android.view.View.OnClickListener;

final class SmsSettingClickListener implements OnClickListener
{
	
	final SettingSMSSetting settings;
	
	SmsSettingClickListener(SettingSMSSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}
	
	public void onClick(View v)
	{
		settings.apply();
	}
}
