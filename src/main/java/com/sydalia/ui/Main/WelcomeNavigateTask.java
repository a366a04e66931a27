/*
 * Runs on the welcome activity's handler and opens the brand's main screen. Metro and COMMON1
 * brands go to MetroMainAct, MTS goes to Style2Act, and all others go to MainActivity; CON is set
 * false for every case except the last. It starts the screen as a new task with slide animations
 * and schedules WelcomeFinishTask a second later to close the splash.
 */
package com.sydalia.ui.Main;

import android.content.Intent;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import zallaVel.MetroMainAct;

import style2.Style2Act;

final class WelcomeNavigateTask implements Runnable
{
	WelcomeNavigateTask(WelcomAct welcomact)
	{
		activity = welcomact;
	}

	@Override
	public final void run() 
	{
		Intent intent;
		if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
			intent = new Intent(activity, MetroMainAct.class);
			intent.putExtra("CON", false);
		} else if (Theme.brand == Vendor.COMMON1_HAIER_SMART) {
			intent = new Intent(activity, MetroMainAct.class);
			intent.putExtra("CON", false);
		} else if (Theme.brand == Vendor.ZTE_MTS) {
			intent = new Intent(activity, Style2Act.class);
			intent.putExtra("CON", false);
		} else
			intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		activity.handler.postDelayed(new WelcomeFinishTask(this), 1000L);
	}

	final WelcomAct activity;
}
