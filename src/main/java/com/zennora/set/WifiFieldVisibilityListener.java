/*
 * Shows or hides three groups on the Wi-Fi screen by spinner position. Position 0 hides keyLayout,
 * extraLayout and wpaLayout. Position 1 shows the first two and hides wpaLayout.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class WifiFieldVisibilityListener implements OnItemSelectedListener {
    final SettingWifiSetting settings;


    WifiFieldVisibilityListener(SettingWifiSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if (position == 0)
		{
			settings.keyLayout.setVisibility(View.GONE);
			settings.extraLayout.setVisibility(View.GONE);
			settings.wpaLayout.setVisibility(View.GONE);
		}
		else if (position == 1)
		{
			settings.keyLayout.setVisibility(View.VISIBLE);
			settings.extraLayout.setVisibility(View.VISIBLE);
			settings.wpaLayout.setVisibility(View.GONE);
		}
		else
		{
			settings.keyLayout.setVisibility(View.VISIBLE);
			settings.extraLayout.setVisibility(View.VISIBLE);
			settings.wpaLayout.setVisibility(View.VISIBLE);
		}
	}

	public void onNothingSelected(AdapterView<?> arg0)
	{
		
	}


}
