package com.zennora.set;

/**
 * Carries parsed storage values to the UI thread and hands them, with the owning screen, to
 * applySettings.
 */
final class StorageSettingApplyRunnable implements Runnable  {
    final StorageSettingLoadTask loader;
    private final String sdStatus;
	private final String usbStatus;
	private final String wanIp;
	private final String sdMode;
	
	StorageSettingApplyRunnable(StorageSettingLoadTask ReferenceModel, String value1, String value2, String value3, String value4)
	{
	    super();
	    loader = ReferenceModel;
	    sdStatus = value1;
	    usbStatus = value2;
	    wanIp = value3;
	    sdMode = value4;
	}
	
	public void run()
    {
    	SettingStorageSetting.applySettings(loader.settings, sdStatus, usbStatus, wanIp, sdMode);
    }
}
