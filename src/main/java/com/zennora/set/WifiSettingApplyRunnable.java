package com.zennora.set;

/**
 * Runs on the UI thread. Passes the first three loaded values, in constructor order, to
 * showSettings.
 */
final class WifiSettingApplyRunnable implements Runnable  {

    final WifiSettingLoadTask loader;
    private final String ssidValue;
	private final String indValue;
	private final String modeValue;
	private final String maxValue;
	
	WifiSettingApplyRunnable(WifiSettingLoadTask ReferenceModel, String value1, String value2, String value3, String value4)
	{
	    super();
	    loader = ReferenceModel;
	    ssidValue = value1;
	    indValue = value2;
	    modeValue = value3;
	    maxValue = value4;
	}
	
	public void run()
	{
		SettingWifiSetting.showSettings(loader.settings, ssidValue, indValue, modeValue);
	}
	
} // end class
