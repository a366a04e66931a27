/*
 * Boolean flag kept under one key in the default shared preferences. It reads as true until
 * resetFlag writes false; isFlagSet and readFlag return the same value.
 */
package com.sydalia.ui.Main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceFlag
{

	public PreferenceFlag(Context context, String key)
	{
		this.context = context;
		this.key = key;
	}

	public final void resetFlag()
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, false);
        // commit writes synchronously, so a readFlag made right afterwards sees false.
        editor.commit();
	}
	
	public final boolean isFlagSet()
	{
		return readFlag();
	}
	
	public final boolean readFlag()
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getBoolean(key, true);
	}
	
	Context context;
	String key;
}
