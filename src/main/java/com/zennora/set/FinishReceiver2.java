/*
 * On any broadcast it receives, calls DialogHelper.dismissAll() and then finishes the
 * Preferencetest_High activity it was built with.
 */
package com.zennora.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;

final class FinishReceiver2 extends BroadcastReceiver {
	final Preferencetest_High activity;

	FinishReceiver2(Preferencetest_High preferencetest_High) {
		super();
		this.activity = preferencetest_High;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		DialogHelper.dismissAll();
		activity.finish();
	}
}
