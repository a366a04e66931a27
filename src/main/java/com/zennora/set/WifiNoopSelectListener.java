/*
 * Selection listener for the Wi-Fi screen with two empty callbacks, so a spinner change has no
 * effect beyond the spinner itself.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class WifiNoopSelectListener implements OnItemSelectedListener {
    final SettingWifiSetting settings;

    WifiNoopSelectListener(SettingWifiSetting ReferenceModel)
	{
	    super();
	    settings = ReferenceModel;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		
	}

	public void onNothingSelected(AdapterView<?> arg0)
	{
		
	}


}
