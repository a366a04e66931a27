/*
 * Holds one shared instance that stores a security mode in shared preferences. The string is
 * parsed as an int and saved plus one under _int_sec_mode, so "2" is stored as 3.
 */
package com.pages.other;

import android.content.Context;
import android.content.SharedPreferences;

public final class SecModeSettings
{
	public static SecModeSettings instance = null;
	private Context context;

	/**
	 * The context from the first call is kept, and contexts passed later are ignored.
	 */
	public static final SecModeSettings getInstance(Context paramContext)
	{
		if (instance == null)
		{
			instance = new SecModeSettings();
			instance.context = paramContext;
		}
		return instance;
	}

	public final void setSecMode(String paramString)
	{
		// Text that is not an integer throws NumberFormatException, and nothing is written.
		int i = 1 + Integer.valueOf(paramString).intValue();
		SharedPreferences.Editor localEditor = this.context.getSharedPreferences("smartfrenLocalFile", 0).edit();
		localEditor.putInt("_int_sec_mode", i);
		localEditor.commit();
	}
}
