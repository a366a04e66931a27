/*
 * Dialog button handler that only sets update_on to true in the given preferences and commits it
 * synchronously. Unlike FotaDialogOkListener, it opens no activity.
 */
package com.pages.other;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class UpdateCancelListener
implements DialogInterface.OnClickListener
{
	final UpdateReceiver receiver;
	private final SharedPreferences preferences;

	UpdateCancelListener(UpdateReceiver paramUpdateReceiver, SharedPreferences paramSharedPreferences)
	{
		this.receiver = paramUpdateReceiver;
		this.preferences = paramSharedPreferences;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		SharedPreferences.Editor localEditor = this.preferences.edit();
		localEditor.putBoolean("update_on", true);
		localEditor.commit();
	}
}
