/*
 * Layout whose field initializer creates a LteMarkPollTask thread, which the constructor starts
 * and onDone interrupts.
 */
package com.zennora.set;

import android.content.Context;
import android.widget.LinearLayout;

public class SetMobileLayout_LTE extends LinearLayout implements Callback {
	
	public SetMobileLayout_LTE(Context context) {
		super(context);
		worker.start();
	}

	@Override
	public final void onDone() {
		worker.interrupt();
	}

	public Thread worker = new Thread(new LteMarkPollTask(this));
}
