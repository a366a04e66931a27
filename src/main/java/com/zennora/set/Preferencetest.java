/*
 * Shows the top-level settings menu as a list of empty preference screens, one per section title.
 * A tap is routed to its page by comparing the tapped title with the same localized strings. Most
 * sections open CommonActivity for a result, with a MacroContent ordinal in the "CONTENT" extra
 * choosing the page; the advanced section opens Preferencetest_High instead. When a child returns
 * extras with "END?" set to true, this menu closes too. A broadcast receiver is registered in
 * onCreate and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.zennora.set;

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

public class Preferencetest extends PreferenceActivity implements Preference.OnPreferenceClickListener{

	@Override
	public void finish() {
		super.finish();
		// The theme hook is called after super.finish(), while the activity is already finishing.
		Theme.getInstance().applyEnterTransition(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is ignored because every child here is started with code 1, so only the
		// returned flag decides. Missing data, missing extras or a missing key leave the menu
		// open, since getBoolean returns false when the key is absent.
		if (data != null) {
			Bundle bun = data.getExtras();
			if (bun != null) {
				if (bun.getBoolean("END?")) {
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
		// 1000 puts this receiver ahead of lower-priority receivers when these actions are sent as
		// ordered broadcasts.
		intentFilter.setPriority(1000);
		// The field is null on each new instance, so a fresh receiver bound to this activity is
		// created here.
		if (statusReceiver == null) {
			statusReceiver = new FinishReceiver(this);
		}
		registerReceiver(statusReceiver, intentFilter);

		AppUtils.setupActionBar(getActionBar());
		ProductModel model = AppUtils.environment;
		ProductModel lte = ProductModel.prod_LTE;
		setTitle(RouterConfig.getStringRes(this, R.string.leftmenu_setting));

		PreferenceManager prfMgr = getPreferenceManager();
		PreferenceScreen root = prfMgr.createPreferenceScreen(this);
		// Each addScreen call appends one tappable entry, in this order. The titles must match the
		// strings onPreferenceClick compares against, or a tap falls through without opening
		// anything.
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_quick));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_wifi));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_network));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance_networkoperators));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_admin));
		
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_storage));
		addScreen(prfMgr, root, RouterConfig.getStringRes(this, R.string.setting_advance));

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
        // Unregisters the receiver from onCreate before the superclass teardown, so it does not
        // outlive the activity.
        unregisterReceiver(statusReceiver);
    	super.onDestroy();
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
		basic.setOnPreferenceClickListener(this);
		root.addPreference(basic);
		return basic;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Titles are tested in branch order and the first match wins; a title that matches no
		// branch does nothing.
		String title = preference.getTitle().toString();
		if (title.equals(RouterConfig.getStringRes(this, R.string.setting_quick))) {
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_SettingBasicSetting.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, intent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_wifi))) {
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_SettingWIFISetting.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, intent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_network))) {
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_Setting_NETWORK.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, intent, 1);
		} else if (title.equals("SMS Setting")) {
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_SettingSMSSetting.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, intent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_admin))) {
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_Setting_ADMIN.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, intent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_storage))) {
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_StorageSetting.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, intent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance_macfilter))) {
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_SettingMACFilterSetting.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, intent, 1);
		} else if (title.equals(RouterConfig.getStringRes(this, R.string.setting_advance))) {
			Intent intent = new Intent(this, Preferencetest_High.class);
			Theme.getInstance().startForResultWithAnimation(this, intent, 1);
		}
		else if (title.equals(RouterConfig.getStringRes(this,R.string.setting_advance_networkoperators)))
		{
			Intent intent = new Intent(this, CommonActivity.class);
			intent.putExtra("CONTENT",
					MacroContent.MACRO_CONTENT_Setting_Advance_NetworkOperators.ordinal());
			Theme.getInstance().startForResultWithAnimation(this, intent, 1);
		}
		// Returning false reports the click to the preference framework as not handled, even when
		// a page was started.
		return false;
	}
}
