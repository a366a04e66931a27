/*
 * Broadcast receiver that, for any intent it receives, calls DialogHelper.dismissAll and then
 * finishes the CommonActNewActionBarWay activity it was built with.
 */
package com.sydalia.ui.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;

final class ActionBarWayFinishReceiver extends BroadcastReceiver
{

	
	ActionBarWayFinishReceiver(CommonActNewActionBarWay commonactnewactionbarway)
	{
		activity = commonactnewactionbarway;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		DialogHelper.dismissAll();
		activity.finish();
	}
	
	final CommonActNewActionBarWay activity;
}
