/*
 * Shows a SetMobileLayout inside a vertical ScrollView. The layout is told it is done through
 * Callback.onDone on back, on the up button and in onDestroy, so onDone can run twice for one
 * instance. A receiver for three broadcast actions lives from onCreate to onDestroy; unlike the
 * settings menus, it does not listen for the logout action.
 */
package com.zennora.set;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

public class SetMobileAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		
		if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO)
			setTitle("CONNECTION");

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sydalia.webserver.auth.lost.child");
		intentFilter.addAction("com.sydalia.network.change");
		intentFilter.addAction("com.sydalia.fail.get.data");
		intentFilter.setPriority(1000);
		if (statusReceiver == null) {
			statusReceiver = new FinishOnBroadcastReceiver(this);
		}
		registerReceiver(statusReceiver, intentFilter);
		
		AppUtils.setupActionBar(actionBar);
		if (AppUtils.environment == ProductModel.prod_6600) {
			content = new SetMobileLayout(this);
		} else {
			content = new SetMobileLayout(this);
		}

		ScrollView scrollView = new ScrollView(this);
		// Fill-viewport stretches the layout to at least the visible height when its content is
		// shorter.
		scrollView.setFillViewport(true); //fill parent!
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The cast requires the Callback object to also be a View; SetMobileLayout serves as both.
		scrollView.addView((View)content);
		Theme.getInstance().onActivityStart(this);
		setContentView(scrollView);
		
	}
	private void cleanupContent() {
		content.onDone();
	}

	@Override
	public void finish() {
		super.finish();
		// Called right after finish(): 0 means no entering animation, and this activity slides out
		// to the right.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	@Override
	public void onBackPressed() {
		cleanupContent();
		super.onBackPressed();
	}
    Callback content;
	
	BroadcastReceiver statusReceiver;

    @Override
    protected void onDestroy() {
        // Unregisters the receiver before onDone, so no broadcast reaches it while the content
        // shuts down.
        unregisterReceiver(statusReceiver);
    	cleanupContent();
        super.onDestroy();
    }
	  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			cleanupContent();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
