/*
 * WifiSettingLoadTask posts this to the UI thread after a successful load and a short pause. It
 * closes dialogs through DialogHelper.dismissAll.
 */
package com.zennora.set;

import com.sydalia.ui.DialogHelper;

final class HideWifiProgressRunnable  implements Runnable  {

    final WifiSettingLoadTask loader;
	
    HideWifiProgressRunnable(WifiSettingLoadTask ReferenceModel)
	{
	    super();
	    loader = ReferenceModel;
	}
	
	public void run()
	{
		DialogHelper.dismissAll();
	}
}
