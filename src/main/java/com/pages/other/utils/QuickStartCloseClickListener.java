/*
 * Click listener tied to a QuickStartMaster. When the master has a callback set, it only reads
 * that callback and the root layout into locals.
 */
package com.pages.other.utils;

import android.view.View;
import android.widget.RelativeLayout;

final class QuickStartCloseClickListener implements View.OnClickListener {

	final QuickStartMaster master;
	
	QuickStartCloseClickListener(QuickStartMaster master) {
		this.master = master;
	}
	
	@Override
	public final void onClick(View v) {
		if (master.callback != null) {
			Marker callback = master.callback;
			RelativeLayout rootLayout = master.rootLayout;
		}
	}
	
}
