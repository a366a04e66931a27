/*
 * Dialog button handler that turns the update flag on and then opens CommonActivity on its FOTA
 * content.
 */
package com.pages.other;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;

final class FotaDialogOkListener
implements DialogInterface.OnClickListener
{
	final UpdateReceiver receiver;
	private final SharedPreferences preferences;
	private final Context context;

	FotaDialogOkListener(UpdateReceiver paramUpdateReceiver, SharedPreferences paramSharedPreferences, Context paramContext)
	{
		this.receiver = paramUpdateReceiver;
		this.preferences = paramSharedPreferences;
		this.context = paramContext;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		SharedPreferences.Editor localEditor = this.preferences.edit();
		localEditor.putBoolean("update_on", true);
		// commit writes synchronously, so update_on is stored as true before the next activity
		// starts.
		localEditor.commit();
		Intent localIntent = new Intent();
		localIntent.setClass(this.context, CommonActivity.class);
		// The extra is the enum's ordinal. The receiving side must read it against the same
		// MacroContent order, so reordering that enum changes the value sent.
		localIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_FOTA.ordinal());
		this.context.startActivity(localIntent);
	}
}
