/*
 * Status callback that turns a reported number into navigation: it starts a new CommonActivity
 * with that number as the CONTENT extra, using the theme's animated start.
 */
package com.sydalia.ui.Main;

import android.content.Intent;

import com.pages.other.layout.StatusCallback;
import com.sydalia.ui.style.Theme;

final class ContentSelectListener implements StatusCallback
{
	ContentSelectListener(CommonActivity commonactivity)
	{
		activity = commonactivity;
	}

	@Override
	public final void onStatus(int i)
	{
		Intent intent = new Intent(activity.activity, CommonActivity.class);
		// Same key that SmsActionListener fills with a MacroContent ordinal.
		intent.putExtra("CONTENT", i);
		Theme.getInstance().startWithAnimation(activity.activity, intent);
	}

	final CommonActivity activity;
}
