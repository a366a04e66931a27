/*
 * Broadcast receiver that, for any intent, calls DialogHelper.dismissAll and then leaves through
 * the activity's exitScreen method rather than calling finish directly.
 */
package com.sydalia.ui.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;

final class CommonActivityReceiver extends BroadcastReceiver
{
	CommonActivityReceiver(CommonActivity commonactivity)
	{
		activity = commonactivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		DialogHelper.dismissAll();
		activity.exitScreen();
	}
	
	
	final CommonActivity activity;
}
