/*
 * ActivityNormal subclass whose hooks are empty and final, so it shows only the bare title bar and
 * content area.
 */
package com.pages.other.activitys;

import android.widget.LinearLayout;

public class ActivitySettings extends ActivityNormal {
	@Override
	public final void onTopContentReady(LinearLayout titleBar) {
		
	}
	
	@Override
	public final void onBottomContentReady(LinearLayout contentLayout) {
		
	}

}
