/*
 * Broadcast receiver that, for any intent it receives, calls DialogHelper.dismissAll first and
 * then finishes the CommonActNew activity passed to its constructor.
 */
package com.sydalia.ui.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;

final class CommonActNewFinishReceiver extends BroadcastReceiver
{
	
	CommonActNewFinishReceiver(CommonActNew activity)
	{
		this.activity = activity;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		DialogHelper.dismissAll();
		activity.finish();
	}
	
	final CommonActNew activity;
}
