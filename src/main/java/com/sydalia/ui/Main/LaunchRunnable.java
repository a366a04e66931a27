/*
 * Starts the brand's main activity with a slide transition, then schedules a DelayedFinishTask on
 * the welcome activity's handler one second later.
 */
package com.sydalia.ui.Main;

import android.content.Intent;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import zallaVel.MetroMainAct;

import style2.Style2Act;

final class LaunchRunnable implements Runnable {
	final WelcomAct activity;

	LaunchRunnable(WelcomAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent launchIntent;
		// The two Haier vendors open MetroMainAct and ZTE_MTS opens Style2Act, each with the
		// boolean extra "CON" set to true; any other brand opens MainActivity without it.
		if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
			launchIntent = new Intent(activity, MetroMainAct.class);
			launchIntent.putExtra("CON", true);
		}  else if (Theme.brand == Vendor.COMMON1_HAIER_SMART) {
			launchIntent = new Intent(activity, MetroMainAct.class);
			launchIntent.putExtra("CON", true);
		} else if (Theme.brand == Vendor.ZTE_MTS) {
			launchIntent = new Intent(activity, Style2Act.class);
			launchIntent.putExtra("CON", true);
		} else {
			launchIntent = new Intent(activity, MainActivity.class);
		}
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(launchIntent);
		// Must follow startActivity directly to apply to this launch.
		activity.overridePendingTransition(
				R.anim.slide_right_in, 
				R.anim.slide_left_out);

		activity.handler.postDelayed(new DelayedFinishTask(this), 1000);
	}
}
