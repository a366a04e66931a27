/*
 * Shows the advanced settings menu, opened from Preferencetest, as ten empty preference screens,
 * one per advanced feature. A tap goes to CommonActivity with a MacroContent ordinal in the
 * "CONTENT" extra naming the page. Dispatch compares the tapped title with the same RouterConfig
 * strings used to build the list. A child that returns its close flag as true makes this menu
 * finish too. A receiver for four broadcast actions lives from onCreate to onDestroy.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import zallaVel.MetroMainAct;

public class Preferencetest_High extends PreferenceActivity implements Preference.OnPreferenceClickListener{
	/**
	 * This start is not for a result, unlike the menu taps, so a close flag from a page opened
	 * this way never reaches onActivityResult.
	 */
	public static void launchSettings(Activity ctx, Intent subPage) {
		Theme.getInstance().startWithAnimation(ctx, subPage);
	}

	@Override
	public void finish() {
		super.finish();
		// The theme hook runs after super.finish(), while the activity is already finishing.
		Theme.getInstance().applyEnterTransition(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not checked; every tap below uses request code 1.
		if (data != null) {
			Bundle bun = data.getExtras();
			if (bun != null) {
				// The close flag's key comes from R.string.howend, whose value is the "END?" that
				// the children set. Missing data, extras or key keeps the menu open.
				if (bun.getBoolean(getResources().getString(R.string.howend))) {
					finish();
				}
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sydalia.webserver.auth.lost.child");
		intentFilter.addAction("com.sydalia.network.change");
		intentFilter.addAction("com.sydalia.fail.get.data");
		intentFilter.addAction("com.sydalia.logout");
		// Same actions and priority as the top-level menu; 1000 places this receiver ahead of
		// lower-priority ones for ordered broadcasts.
		intentFilter.setPriority(1000);
		if (statusReceiver == null) {
			// The field is null on each new instance, so this always builds a FinishReceiver2
			// bound to this activity.
			statusReceiver = new FinishReceiver2(this);
		}
		registerReceiver(statusReceiver, intentFilter);

		AppUtils.setupActionBar(getActionBar());
		// The title is set only for the LTE product model; other models keep the activity's
		// default title.
		if (AppUtils.environment == ProductModel.prod_LTE) {
			setTitle(RouterConfig.getStringRes(this, R.string.setting_advance));
		}

		PreferenceManager prfMgr = getPreferenceManager();
		PreferenceScreen root = prfMgr.createPreferenceScreen(this);
		// Entries appear in this order (DHCP, PIN, MAC filter, IP, URL and port filter, port
		// forward, DDNS, WPS, WDS), which differs from the branch order in onPreferenceClick; only
		// the titles have to match.
		addScreen(prfMgr, root,RouterConfig.getStringRes
				(this, R.string.setting_advance_dhcp));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance_pin));
        addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance_macfilter));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance_ipfilter));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance_urlfilter));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance_portfilter));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance_portforward));
		addScreen(prfMgr, root,RouterConfig.getStringRes(this,R.string.setting_advance_ddns) );
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance_wps));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance_wds));


		// Installed after all ten entries are added, so the list is complete when first shown.
		setPreferenceScreen(root);

		// Only the two listed vendor brands get the background alpha adjustment on the content
		// view.
		if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO
				|| Theme.brand == Vendor.COMMON1_HAIER_SMART)
			MetroMainAct.gloSetSmartBgAlpha(AppUtils.getContentView(this));
		Theme.getInstance().onActivityStart(this);

	}
	BroadcastReceiver statusReceiver;

    @Override
    protected void onDestroy() {
        // Releases the receiver registered in onCreate before the superclass teardown.
        unregisterReceiver(statusReceiver);
    	super.onDestroy();
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up button closes this menu the same way as finish, including the theme
		// transition.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private PreferenceScreen addScreen(PreferenceManager prfMgr,
			PreferenceScreen root, String title) {
		PreferenceScreen basic = prfMgr.createPreferenceScreen(this);
		basic.setTitle(title);
		// All entries share this activity as their listener, so onPreferenceClick can tell them
		// apart only by title.
		basic.setOnPreferenceClickListener(this);
		root.addPreference(basic);
		return basic;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		// addScreen always sets a title, so getTitle() has a value here; toString turns the
		// CharSequence into a String for equals.
		String title = preference.getTitle().toString();
		
		if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_dhcp))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_DHCP.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_pin))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_PIN.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_ipfilter))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_IPFilter.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_urlfilter))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_URLFilter.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_portfilter))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_PortFilter.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_portforward))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_Portforward.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_macfilter))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_ddns))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_DDNS.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_wps))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_WPS.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_wds))) {
			Intent configIntent = new Intent(this, CommonActivity.class);
			configIntent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_Setting_Advance_WDS.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, configIntent, 1);
		}
		// Returning false reports the click as not handled, even after a page was started.
		return false;
	}
}
