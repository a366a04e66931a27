/*
 * Builds one of five list pages for choosing a function. The page is picked by the integer
 * "CONTENT" extra of the launching intent, which must equal a PrefPageType ordinal. onCreate
 * stores that value in currentPage and the "Position" extra in position, then fills a fresh
 * PreferenceScreen whose entries all send their clicks to onPreferenceClick. Clicks are matched by
 * comparing the entry title with string resources: the top Add_shortcut page reopens this same
 * activity for a result with a sub-page ordinal, while sub pages hand the choice to MetroDialogs
 * together with a per-item listener or action. Chosen values come back through onActivityResult,
 * which either opens the position dialog (top page) or passes the value up to the caller and
 * finishes.
 */
package zallaVel;

import static com.sydalia.ui.RouterConfig.getStringRes;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

public class CommonPrefrence extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {

	/**
	 * Set in onCreate from string resources before any screen is built. The same field is used
	 * both as an entry title and as the match key in onPreferenceClick, so the two always agree.
	 */
	private String extendFunctionTitle = null;
	private String shortcutSettingTitle = null;
	private String commonFunctionTitle = null;
	/**
	 * Copy of the "CONTENT" extra, or -1 when it is absent. A value matching no PrefPageType
	 * ordinal builds no entries, and clicks and results then take no branch.
	 */
	int currentPage;
	/**
	 * The "Position" extra, or -1 when it is absent. It is only echoed back in the result intent
	 * built by onActivityResult; the pages this activity opens itself never set it.
	 */
	int position;

	/**
	 * Entries are empty child screens rather than plain preferences. Registering this activity as
	 * their click listener is what makes every entry reach onPreferenceClick, where the title
	 * passed here becomes the dispatch key.
	 */
	private PreferenceScreen addScreen(PreferenceManager manager,
			PreferenceScreen parentScreen, String name) {
		PreferenceScreen preferenceScreen = manager
				.createPreferenceScreen(this);
		preferenceScreen.setTitle(name);
		preferenceScreen.setOnPreferenceClickListener(this);
		parentScreen.addPreference(preferenceScreen);
		return preferenceScreen;
	}

	// Shows a dialog in which the user picks the position for an item.
	static void showPositionDialog(CommonPrefrence activity, int position) {
		// The picker receives the value to place plus a handler holding the dialog, the
		// FinishRunnable and the activity, so the picker's outcome can close both the dialog and
		// this page.
		FinishRunnable callback = new FinishRunnable(activity);
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// Ten dp converted to pixels: it pads the title on all sides and becomes the cancel
		// button's side and bottom margins.
		int padding = AppUtils.dpToPx(activity, 10.0F);
		LinearLayout layout = new LinearLayout(activity);
		layout.setBackgroundColor(activity.getResources().getColor(R.color.smart_light_red));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView titleView = new TextView(activity);
		AppUtils.setMatchWidthWrapHeight(titleView);
		titleView.setGravity(Gravity.LEFT);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setTextSize(17.0F);
		titleView.setTextColor(Color.BLACK);
		titleView.setPadding(padding, padding, padding, padding);
		titleView.setText("Click to choose position");
		// Four dp on the picker's sides and bottom but none on top, so it sits directly under the
		// padded title.
		int pickerPadding = AppUtils.dpToPx(activity, 4.0F);
		SuccessDismissTask handler = new SuccessDismissTask(dialog, callback, activity);
		QuickAccessLauncher pickerView = new QuickAccessLauncher(activity, position, handler);
		pickerView.setPadding(pickerPadding, 0, pickerPadding, pickerPadding);
		ColorButton cancelButton = Theme.createButton(activity);
		AppUtils.setMatchWidthWrapHeight(cancelButton).setMargins(padding, 0, padding, padding);
		cancelButton.setText(activity.getResources().getString(R.string.cancel));
		cancelButton.setTextSize(13.0F);
		cancelButton.setOnClickListener(new DismissOnClickListener(dialog));
		layout.addView(titleView);
		layout.addView(pickerView);
		layout.addView(cancelButton);
		// Not cancelable, so the back key does not close it; the cancel button dismisses it
		// through DismissOnClickListener.
		dialog.setCancelable(false);
		dialog.setView(layout);
		dialog.show();
	}

	/**
	 * Every close path, including the home button and result forwarding, goes through this
	 * override, so each one gets the theme's transition.
	 */
	@Override
	public void finish() {
		super.finish();
		Theme.getInstance().applyEnterTransition((Context) this);
	}
	
	/**
	 * A cancelled child or one that returned no intent is ignored, leaving this page open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null || resultCode != RESULT_OK)
		{
			return;
		}

		// -1 is the fallback when the returned intent has no "CONTENT" extra; in that case neither
		// branch below runs.
		int temp_page = data.getIntExtra("CONTENT", -1);
		// On the top page the chosen function is placed through the slot chooser, which saves
		// it on the home screen and then closes this page.
		if (temp_page != -1 && currentPage == PrefPageType.Add_shortcut.ordinal())
		{
			showPositionDialog(this, temp_page);
			return;
		}
		// On any page other than the top one, the chosen value is re-sent with this page's own
		// position and the page closes. The value therefore climbs one level per finished activity
		// until it reaches the top page's branch above.
		if (temp_page != -1)
		{
			Intent intent = new Intent();
			intent.putExtra("CONTENT", temp_page);
			intent.putExtra("Position", position);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * The three titles are loaded first because the top page's entries and the click dispatch both
	 * compare against them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extendFunctionTitle = getStringRes(this,
				R.string.components_extendfunction);
		shortcutSettingTitle = RouterConfig.getStringRes(this,
				R.string.components_shortcutsetting);
		commonFunctionTitle = RouterConfig.getStringRes(this,
				R.string.components_shortcutcommmonfunction);
		AppUtils.setupActionBar(getActionBar());

		// Callers must pass a PrefPageType ordinal. Reordering that enum changes which integer
		// selects which page, both here and in the intents built in onPreferenceClick.
		int pagetype = getIntent().getIntExtra("CONTENT",-1);
		position = getIntent().getIntExtra("Position", -1);
		currentPage = pagetype;
		// Each branch creates a new root screen, adds its entries in display order and installs it
		// with setPreferenceScreen.
		if (pagetype == PrefPageType.Add_shortcut.ordinal()) {
			setTitle(getStringRes(this, R.string.components_addcomponents));

			PreferenceManager manager = getPreferenceManager();
			PreferenceScreen mainScreen = manager.createPreferenceScreen(this);

			// Three entries titled with the cached fields. Their summaries are the matching
			// introduction strings and play no part in click matching.
			PreferenceScreen preferenceScreen = addScreen(manager, mainScreen,
					extendFunctionTitle);
			preferenceScreen.setSummary(getStringRes(this,
					R.string.components_extendfunction_introduce));
			preferenceScreen = addScreen(manager, mainScreen,
					shortcutSettingTitle);
			preferenceScreen.setSummary(getStringRes(this,
					R.string.components_shortcutsetting_introduce));
			preferenceScreen = addScreen(manager, mainScreen,
					commonFunctionTitle);
			preferenceScreen.setSummary(getStringRes(this,
					R.string.components_shortcutcommmonfunction_introduce));

			setPreferenceScreen(mainScreen);
		} else if (pagetype == PrefPageType.sub_function
				.ordinal()) {
			// Extended-function page with five entries; onPreferenceClick's sub_function branch
			// handles each title listed here.
			setTitle(extendFunctionTitle);

			PreferenceManager manager = getPreferenceManager();
			PreferenceScreen mainScreen = manager.createPreferenceScreen(this);

			PreferenceScreen preferenceScreen = addScreen(
					manager,
					mainScreen,
					getStringRes(this,
							R.string.components_item_mysmartfren));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_httpshare));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_lancamera));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_wancamera));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_wpspbcbutton));
			setPreferenceScreen(mainScreen);
		} else if(pagetype == PrefPageType.common_function.ordinal()){
			// Common-function page with seven entries, each paired with its own listener type in
			// onPreferenceClick.
			setTitle(commonFunctionTitle);

			PreferenceManager manager = getPreferenceManager();
			PreferenceScreen mainScreen = manager.createPreferenceScreen(this);

			PreferenceScreen preferenceScreen = addScreen(
					manager,
					mainScreen,
					getStringRes(this,
							R.string.components_item_loginandlogout));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_status));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_connection));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_wifidisk));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_setting));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_onlineupdate));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_about));
			setPreferenceScreen(mainScreen);
		} else if (pagetype == PrefPageType.More_fuction.ordinal()) {
			// "More" page with four entries. Its clicks open screens or warning dialogs directly
			// instead of intro dialogs with listeners.
			setTitle(getStringRes(this, R.string.components_more));
			PreferenceManager manager = getPreferenceManager();
			PreferenceScreen mainScreen = manager.createPreferenceScreen(this);

			PreferenceScreen preferenceScreen = addScreen(
					manager,
					mainScreen,
					getStringRes(this,
							R.string.components_item_mysmartfren));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_httpshare));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_lancamera));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_wancamera));
			setPreferenceScreen(mainScreen);
		} else if (pagetype == PrefPageType.settings_shortcuts
				.ordinal()) {
			// Shortcut-settings page with five entries matched in the settings_shortcuts branch of
			// onPreferenceClick.
			setTitle(shortcutSettingTitle);

			PreferenceManager manager = getPreferenceManager();
			PreferenceScreen mainScreen = manager.createPreferenceScreen(this);

			PreferenceScreen preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_quicksetting));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_advancesetting));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_macfilter));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_pinsetting));
			preferenceScreen = addScreen(manager, mainScreen,
					getStringRes(this, R.string.components_item_wps));
			setPreferenceScreen(mainScreen);
		} 
		Vendor vendor = Theme.brand;
		Vendor metroVendor = Vendor.HAIER_SMARTFREN_METRO;
		View rootView;
			// Looks two levels below the content frame for the view to style. If the first child
			// is missing or is not a ViewGroup, the cast or call throws, and the catch falls back
			// to the content frame's first child, which may itself be null.
			try {
				ViewGroup contentFrameLayout = (ViewGroup)findViewById(
				android.R.id.content);
				rootView = contentFrameLayout.getChildAt(0);				
				rootView = ((ViewGroup)rootView).getChildAt(0);
			} catch (Exception e) {
				e.printStackTrace();
				rootView = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
			}
		// Runs after setPreferenceScreen, so the list views already exist when the background
		// alpha is applied.
		MetroMainAct.gloSetSmartBgAlpha(rootView);
	    Theme.getInstance().applyEnterTransition(this);
	}

	/**
	 * Package-private, so other code in this package can assign it; onDestroy unregisters it only
	 * when it is set.
	 */
	BroadcastReceiver receiver;

	@Override
	protected void onDestroy() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * The home item is the action-bar up arrow enabled by setupActionBar; it closes the page
	 * through the overridden finish. Every other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	/**
	 * The local named summary actually holds the clicked entry's title. That title is compared
	 * with string resources fetched again here, so matching depends on building and clicking using
	 * the same resources. A single return of false tells the framework the click was not consumed.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String summary = preference.getTitle().toString();

		// The HTTP share entry starts its login activity at once. The camera entries format a
		// warning with AppUtils.getPicDirectory() as the argument and pass it to
		// showDialogWithRunnable together with the matching action.
		if (currentPage == PrefPageType.More_fuction.ordinal()) {
			if (summary.equals(getStringRes(this,R.string.components_item_httpshare))) {
				Intent intent = new Intent(this, HttpShareLoginAct.class);
				startActivity(intent);
			} else if (summary.equals(getStringRes(this,R.string.components_item_lancamera))) {
				LanCameraWarningAction action = new LanCameraWarningAction(this);
				MetroDialogs.showDialogWithRunnable(this,
						String.format(this.getResources().getString(R.string.components_item_lancamerawarning), AppUtils.getPicDirectory()), action);
			} else if (summary.equals(getStringRes(this,R.string.components_item_wancamera))) {
				WanCameraWarningAction action = new WanCameraWarningAction(this);
				MetroDialogs.showDialogWithRunnable(this, 
						String.format(this.getResources().getString(R.string.components_item_wancamerawarning), AppUtils.getPicDirectory()) ,action);
			}
		}
		else if (currentPage == PrefPageType.Add_shortcut
				.ordinal()) {
			// Each entry reopens this activity with a sub-page ordinal as both the extra and the
			// request code. Because currentPage stays Add_shortcut, any value returned from that
			// sub page ends in the position dialog.
			if (summary.equals(extendFunctionTitle)) {
				Intent intent = new Intent(this, CommonPrefrence.class);
				intent.putExtra("CONTENT",
						PrefPageType.sub_function.ordinal());
				Theme.getInstance().startForResultWithAnimation(this, intent, PrefPageType.sub_function.ordinal());

			} else if(summary.equals(commonFunctionTitle)){
				Intent intent = new Intent(this, CommonPrefrence.class);
				intent.putExtra("CONTENT",
						PrefPageType.common_function.ordinal());
				Theme.getInstance().startForResultWithAnimation(this, intent, PrefPageType.common_function.ordinal());
			}else if (summary.equals(shortcutSettingTitle)) {
				Intent intent = new Intent(this, CommonPrefrence.class);
				intent.putExtra("CONTENT",
						PrefPageType.settings_shortcuts.ordinal());
				Theme.getInstance().startForResultWithAnimation(this, intent, PrefPageType.settings_shortcuts.ordinal());
			}
		}
		else if (currentPage == PrefPageType.settings_shortcuts
				.ordinal()) {
			// Each settings entry shows intro text keyed by a MetroItemType ordinal together with
			// a listener bound to this activity.
			if (summary.equals(getStringRes(this,R.string.components_item_quicksetting))) {// 快速设置
				QuickSettingClickListener listener = new QuickSettingClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.quick_setting.ordinal(), this),
						listener);
			} else if (summary.equals(getStringRes(this,R.string.components_item_advancesetting))) {
				AdvanceSettingClickListener listener = new AdvanceSettingClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.advance_setting.ordinal(),this),
						listener);
			} else if (summary.equals(getStringRes(this,R.string.components_item_macfilter))) {
				MacFilterClickListener listener = new MacFilterClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.mac_filter_setting.ordinal(),this),
						listener);
			} else if (summary.equals(getStringRes(this,R.string.components_item_pinsetting))) {
				PinSettingClickListener listener = new PinSettingClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.pin_page.ordinal(),this),
						listener);
			} else if (summary.equals(getStringRes(this,R.string.components_item_wps))) {
				WpsSettingClickListener listener = new WpsSettingClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.wps_setting_page.ordinal(),this),
						listener);
			}
		}
		else if (currentPage == PrefPageType.sub_function
				.ordinal()) {
			// The WAN camera uses FinishWithResultListener, while each other entry has a listener
			// type of its own.
			if (summary.equals(getStringRes(this,R.string.components_item_lancamera))) {
				WifiCameraClickListener listener = new WifiCameraClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.wifi_camera.ordinal(),this),
						listener);
			} else if (summary.equals(getStringRes(this,R.string.components_item_wancamera))) {
				FinishWithResultListener listener = new FinishWithResultListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.internet_camera.ordinal(),this),
						listener);
			} else if (summary.equals(getStringRes(this,R.string.components_item_httpshare))) {
				HttpShareClickListener listener = new HttpShareClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.http_share.ordinal(),this),
						listener);
			} else if (summary.equals(getStringRes(this,R.string.components_item_wpspbcbutton))) {
				WpsPbcClickListener listener = new WpsPbcClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.wps_pbc.ordinal(),this),
						listener);
			} else if (summary.equals(getStringRes(this,R.string.components_item_mysmartfren))) {
				QuickSmartfrenClickListener listener = new QuickSmartfrenClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.quick_my_smartfren.ordinal(),this),
						listener);
			}
		}
		//常用功能
		else if(currentPage == PrefPageType.common_function.ordinal()){
			// Seven titles, each paired with its MetroItemType intro text and a listener of its
			// own type; a title matching none of them does nothing.
			if(summary.equals(getStringRes(this,R.string.components_item_loginandlogout))){
				LoginOutClickListener listener = new LoginOutClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.Loginout.ordinal(),this),
						listener);
			} else if(summary.equals(getStringRes(this,R.string.components_item_status))){
				StatusClickListener listener = new StatusClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.Status.ordinal(),this),
						listener);
			}else if(summary.equals(getStringRes(this,R.string.components_item_connection))){
				ConnectionClickListener listener = new ConnectionClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.Connection.ordinal(),this),
						listener);
			}else if(summary.equals(getStringRes(this,R.string.components_item_wifidisk))){
				WifiDiskClickListener listener = new WifiDiskClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.wifi_disk.ordinal(),this),
						listener);
			}else if(summary.equals(getStringRes(this,R.string.components_item_setting))){
				SettingClickListener listener = new SettingClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.setting.ordinal(),this),
						listener);
			}else if(summary.equals(getStringRes(this,R.string.components_item_onlineupdate))){
				OnlineUpdateClickListener listener = new OnlineUpdateClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.fota.ordinal(),this),
						listener);
			}else if(summary.equals(getStringRes(this,R.string.components_item_about))){
				AboutClickListener listener = new AboutClickListener(
						this);
				MetroDialogs.showDialogWithListener(this,
						MetroDialogs.getIntroText(MetroItemType.about.ordinal(),this),
						listener);
			}
			
		}
		return false;
	}
}
