/*
 * Click listener tied to a QuickStartMaster. When the master's callback is non-null, it only reads
 * the callback and the master's root layout into locals.
 */
package com.pages.other.utils;

import android.view.View;
import android.widget.RelativeLayout;

final class QuickStartOpenClickListener implements View.OnClickListener {

	final QuickStartMaster master;
	
	QuickStartOpenClickListener(QuickStartMaster master) {
		this.master = master;
	}
	
	@Override
	public final void onClick(View v) {
		if (this.master.callback != null) {
			Marker callback = this.master.callback;
			RelativeLayout rootLayout = this.master.rootLayout;
		}
	}

}
