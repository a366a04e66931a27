/*
 * Stores the Context it is given and does nothing else with it.
 */
package com.sydalia.ui.file.wifiMonitor;

import android.content.Context;

public class FirstTip {
	
	Context context=null;
	public FirstTip(Context context) {
		this.context=context;
	}

}
