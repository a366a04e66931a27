/*
 * Hosts a QuickSetupLayout as the whole screen. It calls the layout's stopThreads before leaving
 * by back or by the up button, and again in onDestroy, so one instance may call it twice.
 */
package com.zennora.set;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

public class QuickSetupAct extends Activity {

	@Override
	public void onBackPressed() {
		layout.stopThreads();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		// setHomeButtonEnabled exists only from API 14, hence the check for versions above 13.
		if (Build.VERSION.SDK_INT > 13)
			actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, 
				                    ActionBar.DISPLAY_HOME_AS_UP);

		//get child content
		layout = new QuickSetupLayout(this);
		setContentView(layout);
	}

	@Override
	protected void onDestroy() {
		layout.stopThreads();
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			layout.stopThreads();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	QuickSetupLayout layout;
}
