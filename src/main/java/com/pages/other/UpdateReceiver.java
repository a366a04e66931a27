/*
 * When the update broadcast arrives, an alert offering the update is shown, but only if the
 * update_on flag in this receiver's private preferences is true. Both buttons are handled by
 * listeners that receive those preferences.
 */
package com.pages.other;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.xl.in.xlgo.R;

public class UpdateReceiver extends BroadcastReceiver {
	/** Broadcast that announces a new firmware; PageUpdate registers this receiver for it. */
	public static final String ACTION = "com.sydalia.fota.update";

	@Override
	public void onReceive(Context contexta, Intent intent) {
		final Context context = contexta;
		// Uses a preferences file of its own in private mode (0); the flag defaults to false, so
		// no alert is shown until something sets it.
		SharedPreferences localSharedPreferences = context.getSharedPreferences("UpdateReceiver", 0);
		if (localSharedPreferences.getBoolean("update_on", false)) {
			new AlertDialog.Builder(context).setTitle("Reminds!").setMessage("System update available").setPositiveButton("Update", new FotaDialogOkListener(this,
					localSharedPreferences, context)).setNegativeButton(context.getResources().getString(R.string.cancel), new UpdateCancelListener(this,
					localSharedPreferences)).show();
		}
	}
}
