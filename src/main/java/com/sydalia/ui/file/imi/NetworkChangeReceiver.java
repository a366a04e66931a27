/*
 * Ends the file screen on a network-change broadcast: it calls DialogHelper.dismissAll and then
 * finishes the FileAct_Imi given to its constructor.
 */
package com.sydalia.ui.file.imi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;

final class NetworkChangeReceiver extends BroadcastReceiver {

	final FileAct_Imi activity;

	NetworkChangeReceiver(FileAct_Imi activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		DialogHelper.dismissAll();
		activity.finish();
	}

}
