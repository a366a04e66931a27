/*
 * Builds a scrollable Wi-Fi settings form: SSID, channel, security mode, WPA cipher, key with a
 * show-key checkbox, module and SSID-broadcast radio rows, a hidden WLAN mode row and, on LTE
 * products, a max-user row. The constructor lays out the rows in that order, shows a blocking wait
 * dialog and starts a WifiFetchTask thread. showSettings fills the form from its string arguments
 * and from SettingCache, building the channel and security spinners on first use. applySettings
 * checks SSID and key lengths before asking for confirmation, and refreshSettings shows the wait
 * dialog and starts a WifiSaveTask thread. The widgets are package-visible fields, which
 * showSettings reads and writes through its setting argument.
 */
package style2;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.style.Theme;
import com.zennora.set.TextSpinnerAdapter;
import com.zennora.set.SettingCache;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SettingWifiSetting extends MTSCmnLayout_WithScroll implements Updatable {
	LinearLayout rootLayout;

	/* SSID */
	EditText ssidEdit;

	/* channel */
	Spinner channelSpinner;
	/**
	 * Stays null until showSettings builds the channel list; that null check makes the channel
	 * spinner get its adapter and selection only once.
	 */
	TextSpinnerAdapter channelAdapter;

	/* Security Mode */
	Spinner securitySpinner;
	/**
	 * Null until showSettings builds the security list; like channelAdapter, it is built once and
	 * later calls leave the security selection alone.
	 */
	TextSpinnerAdapter securityAdapter;

	/* WPA */
	LinearLayout wpaLayout;
	/**
	 * Entries are TKIP, AES and AES+TKIP at indexes 0 to 2, the order that showSettings maps the
	 * cached encryption type onto.
	 */
	Spinner cipherSpinner;
	TextSpinnerAdapter cipherAdapter;

	/* Key */
	LinearLayout keyLayout;
	/**
	 * Masked at creation and limited to 32 characters; applySettings checks its length against the
	 * chosen security mode.
	 */
	EditText keyEdit;

	/* show key */
	LinearLayout showKeyLayout;

	/* Wi-fi module */
	RadioGroup wifiModuleGroup;
	/**
	 * Together with moduleEnableButton, this comes from the radio row built by
	 * ViewFactory.createRadioRow; showSettings checks exactly one of the two.
	 */
	RadioButton moduleDisableButton;
	RadioButton moduleEnableButton;

	/* broadcast */
	RadioGroup broadcastGroup;
	/**
	 * Built by hand rather than through createRadioRow; showSettings checks this one for any
	 * cached broadcast value other than "1".
	 */
	RadioButton broadcastDisableButton;
	RadioButton broadcastEnableButton;

	/* wlan mode */
	Spinner wlanModeSpinner;
	/**
	 * Holds AP, WDS and AP+WDS; showSettings converts router values 0, 2 and 3 into these indexes.
	 */
	TextSpinnerAdapter wlanModeAdapter;

	/* max user */
	Spinner maxUserSpinner;
	/**
	 * Set only when addMaxUserRow runs, so on other products it and maxUserSpinner stay null and
	 * showSettings skips the max-user value.
	 */
	TextSpinnerAdapter maxUserAdapter;

	Spinner extraSpinner;

	/**
	 * Starting size for the fit below; after construction it holds the fitted size used by every
	 * label, spinner adapter and button in this form.
	 */
	int textSize = 15;

	/**
	 * Static, so each new instance overwrites the width used by all of them; it is recomputed from
	 * the fitted text size in the constructor.
	 */
	public static int labelWidth = 20;

	public SettingWifiSetting(Context context) {
		super(context);

		// Fits the text size against a sample line like the broadcast row, starting from 15 with a
		// 25 dp argument; every later row uses the result.
		textSize = ViewFactory.fitTextSizeInWidth(getContext(), textSize, AppUtils.dpToPx(getContext(), 25),
				"-SSID Broadcast:     Disable-----Enable---");

		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), textSize));
		// Label width is the bold width of "SSID Broadcast: " plus 10 dp, rounded by adding 0.5
		// before truncating: a 120.3 px measure plus a 20 px margin gives 140.8, stored as 140.
		labelWidth = (int) (paint.measureText("SSID Broadcast: ") + AppUtils.dpToPx(getContext(), 10) + 0.5f);

		int s = AppUtils.dpToPx(getContext(), 10);
		rootLayout = new LinearLayout(getContext());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setPadding(s, s, s, s);
		rootLayout.setLayoutParams(rootParams);
		addView(rootLayout);

		LinearLayout ssidLayout = new LinearLayout(getContext());
		ssidLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(ssidLayout);
		{
			TextView ssidHintView = new TextView(getContext());
			styleLabel(ssidHintView);
			ssidHintView.setText("Name(SSID)");
			AppUtils.setLinearWidth(ssidHintView, labelWidth);
			ssidLayout.addView(ssidHintView);

			ssidHintView.setFocusableInTouchMode(true);
			ssidEdit = AppUtils.addEditText(ssidLayout);
			// SSIDs are capped at 32 characters here, while applySettings enforces the lower bound
			// of 4.
			AppUtils.setMaxLength(ssidEdit, 32);
			styleLabel(ssidEdit);
		}
		rootLayout.addView(ssidLayout);

		LinearLayout channelLayout = new LinearLayout(getContext());
		channelLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(channelLayout);
		{
			TextView hintChannelView = new TextView(getContext());
			styleLabel(hintChannelView);
			hintChannelView.setText("Channel");
			AppUtils.setLinearWidth(hintChannelView, labelWidth);
			channelLayout.addView(hintChannelView);

			channelSpinner = new Spinner(getContext());
			channelSpinner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			channelLayout.addView(channelSpinner);
		}
		channelLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(channelLayout);

		LinearLayout securityLayout = new LinearLayout(getContext());
		securityLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(securityLayout);
		{
			TextView securityHintView = new TextView(getContext());
			styleLabel(securityHintView);
			securityHintView.setText("Security Mode");
			AppUtils.setLinearWidth(securityHintView, labelWidth);
			securityLayout.addView(securityHintView);

			securitySpinner = new Spinner(getContext());
			securitySpinner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			securityLayout.addView(securitySpinner);
		}
		securityLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(securityLayout);

		// {row layout, label, spinner}
		ArrayList<View> subviews = ViewFactory.createSpinnerRow(getContext(), labelWidth, "WPA Option", textSize);
		{
			// row and its label
			wpaLayout = (LinearLayout) subviews.get(0);
			// createSpinnerRow returns the row, its label and its spinner at indexes 0, 1 and 2,
			// so the casts rely on that order.
			styleLabel((TextView) subviews.get(1));

			// for cipher spinner
			cipherSpinner = (Spinner) subviews.get(2);

			ArrayList<String> cipherList = new ArrayList<>();
			cipherList.add("TKIP");
			cipherList.add("AES");
			cipherList.add("AES+TKIP");
			cipherAdapter = new TextSpinnerAdapter(cipherList, textSize, getContext());
			cipherSpinner.setAdapter(cipherAdapter);
			// Starts on TKIP until showSettings selects the cached cipher.
			cipherSpinner.setSelection(0, true);
		}
		wpaLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(wpaLayout);

		keyLayout = new LinearLayout(getContext());
		keyLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(keyLayout);
		{
			TextView hintKeyView = new TextView(getContext());
			styleLabel(hintKeyView);
			hintKeyView.setText("Wi-Fi Key");
			AppUtils.setLinearWidth(hintKeyView, labelWidth);
			keyLayout.addView(hintKeyView);

			keyEdit = AppUtils.addEditText(keyLayout);
			styleLabel(keyEdit);
			// The key starts masked; WifiCheckedChangeListener on the show-key checkbox below is
			// the only handler wired to that row.
			AppUtils.setPasswordVisible(keyEdit, false);
			AppUtils.setMaxLength(keyEdit, 32);
		}
		keyLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(keyLayout);

		showKeyLayout = new LinearLayout(getContext());
		showKeyLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(showKeyLayout);
		{
			TextView showKeyHintView = new TextView(getContext());
			styleLabel(showKeyHintView);
			// The empty label takes labelWidth, so the checkbox lines up with the input column of
			// the rows above.
			showKeyHintView.setText("");
			AppUtils.setLinearWidth(showKeyHintView, labelWidth);
			showKeyLayout.addView(showKeyHintView);

			CheckBox showKeyCheckbox = new CheckBox(getContext());
			showKeyCheckbox.setTextSize(textSize);
			styleLabel(showKeyCheckbox);
			showKeyCheckbox.setText("Show Wi-Fi Key");
			showKeyCheckbox.setOnCheckedChangeListener(new WifiCheckedChangeListener(this));
			showKeyLayout.addView(showKeyCheckbox);
		}
		showKeyLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(showKeyLayout);

		// createRadioRow returns the row, label, group, Disable button and Enable button at
		// indexes 0 to 4, matching the casts below.
		ArrayList<View> wifiList = ViewFactory.createRadioRow(getContext(), labelWidth, "Wi-Fi Module", "Disable",
				"Enable", textSize);
		LinearLayout wifiModuleLayout = (LinearLayout) wifiList.get(0);
		wifiModuleLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		{
			styleLabel((TextView) wifiList.get(1));
			wifiModuleGroup = (RadioGroup) wifiList.get(2);

			moduleDisableButton = (RadioButton) wifiList.get(3);
			moduleEnableButton = (RadioButton) wifiList.get(4);
		}
		wifiModuleLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(wifiModuleLayout);

		LinearLayout broadcastLayout = new LinearLayout(getContext());
		broadcastLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(broadcastLayout);
		{
			TextView broadcastHintView = new TextView(getContext());
			styleLabel(broadcastHintView);
			broadcastHintView.setText("SSID Broadcast");
			AppUtils.setLinearWidth(broadcastHintView, labelWidth);
			broadcastLayout.addView(broadcastHintView);

			broadcastGroup = new RadioGroup(getContext());
			AppUtils.setMatchWidthWrapHeight(broadcastGroup);
			broadcastGroup.setOrientation(LinearLayout.HORIZONTAL);
			{
				broadcastDisableButton = new RadioButton(getContext());
				broadcastDisableButton.setTextSize(textSize);
				broadcastDisableButton.setText("Disable");
				// Zero width with weight 1 on each button, together with a weight sum of 2, gives
				// each button half of the group's width.
				RadioGroup.LayoutParams p = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1);
				broadcastDisableButton.setLayoutParams(p);
				broadcastGroup.addView(broadcastDisableButton);

				broadcastEnableButton = new RadioButton(getContext());
				broadcastEnableButton.setTextSize(textSize);
				broadcastEnableButton.setText("Enable");
				RadioGroup.LayoutParams p2 = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1);
				broadcastEnableButton.setLayoutParams(p2);
				broadcastGroup.addView(broadcastEnableButton);

				broadcastGroup.setWeightSum(2);
			}
			broadcastLayout.addView(broadcastGroup);
		}
		broadcastLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(broadcastLayout);

		ArrayList<View> wlanList = ViewFactory.createSpinnerRow(getContext(), labelWidth, "WLAN Mode", textSize);
		LinearLayout wlanModeLayout = (LinearLayout) wlanList.get(0);
		{
			styleLabel((TextView) wlanList.get(1));
			wlanModeSpinner = (Spinner) wlanList.get(2);

			// The order AP, WDS, AP+WDS must match the index conversion in showSettings.
			ArrayList<String> wlanModeList = new ArrayList<>();
			wlanModeList.add("AP");
			wlanModeList.add("WDS");
			wlanModeList.add("AP+WDS");
			wlanModeAdapter = new TextSpinnerAdapter(wlanModeList, textSize, getContext());
			wlanModeSpinner.setAdapter(wlanModeAdapter);
			wlanModeSpinner.setSelection(0, true);
		}
		wlanModeLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		// The row is built and filled by showSettings but stays hidden; nothing in this class
		// makes it visible.
		wlanModeLayout.setVisibility(View.GONE);
		rootLayout.addView(wlanModeLayout);

		// add max user row
		if (AppUtils.isProdLte()) {
			// Added after the hidden WLAN row and before the apply button, so the max-user row
			// sits directly above the button.
			addMaxUserRow();
		}

		LinearLayout buttonLayout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(buttonLayout);
		ColorButton applyButton = Theme.createButton(getContext());
		applyButton.setText(RouterConfig.getStringRes(getContext(), R.string.apply));
		AppUtils.setWrapContent(applyButton);
		buttonLayout.setGravity(Gravity.RIGHT);
		buttonLayout.addView(applyButton);

		buttonLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(buttonLayout);
		// WifiApplyClickListener gets this layout as its argument.
		applyButton.setOnClickListener(new WifiApplyClickListener(this));

		// Any open dialogs are dismissed first, so the wait dialog shown next is the only one on
		// screen while the fetch runs.
		DialogHelper.dismissAll();
		Context dialogContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(dialogContext);

		// The fetch runs on its own thread, so the constructor returns with the blocking wait
		// dialog already shown.
		new Thread(new WifiFetchTask(this)).start();
	}

	/**
	 * Entries are "1" to "31", so a user count n sits at index n - 1, the rule showSettings uses.
	 */
	private void addMaxUserRow() {
		ArrayList<View> maxUserList = ViewFactory.createSpinnerRow(getContext(), labelWidth, "Max User", textSize);
		LinearLayout maxUserLayout = (LinearLayout) maxUserList.get(0);
		{
			styleLabel((TextView) maxUserList.get(1));
			maxUserSpinner = (Spinner) maxUserList.get(2);

			ArrayList<String> maxUserArrayList = new ArrayList<>();
			for (int i = 1; i < 32; i++) {
				maxUserArrayList.add(String.valueOf(i));
			}
			maxUserAdapter = new TextSpinnerAdapter(maxUserArrayList, textSize, getContext());
			maxUserSpinner.setAdapter(maxUserAdapter);
			maxUserSpinner.setSelection(0, true);
		}
		maxUserLayout.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		rootLayout.addView(maxUserLayout);
	}

	/**
	 * Applies opaque black text at the fitted size; only EditText fields are also forced to a
	 * single line, and CheckBox passes through as a TextView.
	 */
	private void styleLabel(TextView v) {
		v.setTextColor(0xff000000);
		v.setTextSize(textSize);

		if (v instanceof EditText) {
			v.setSingleLine();
		}
	}

	// Fills the form with the values read from the router.
	static void showSettings(SettingWifiSetting setting, String moduleState, String wlanMode, String maxUser) {
		// Any value other than "1" checks Disable; the two buttons share a RadioGroup, so checking
		// one unchecks the other.
		if (moduleState.equals("1")) {
			setting.moduleEnableButton.setChecked(true);
		} else {
			setting.moduleDisableButton.setChecked(true);
		}

		// A null value or a missing spinner leaves the WLAN selection unchanged.
		if (wlanMode != null && setting.wlanModeSpinner != null) {
			try {
				// A non-numeric string throws NumberFormatException, which the catch below logs,
				// so the selection is left as it was.
				int mode = Integer.valueOf(wlanMode);
				// router values 0, 2, 3 map to AP, WDS, AP+WDS
				if (mode != 0) {
					// Examples: 2 gives index 1 (WDS), 3 gives index 2 (AP+WDS), and 1, 5 or -1
					// all fall back to 0 (AP).
					if (mode == 2) {
						mode = 1;
					} else if (mode == 3) {
						mode = 2;
					} else {
						mode = 0;
					}
				}
				setting.wlanModeSpinner.setSelection(mode, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (maxUser != null && setting.maxUserSpinner != null) {
			try {
				int users = Integer.valueOf(maxUser);
				// Examples: "8" selects index 7, "0" or "-3" becomes 1 and selects index 0, and
				// "40" is over 31 and also selects index 0.
				if (users <= 0) {
					users = 1;
				}
				int index = (users > 31 ? 1 : users) - 1;
				setting.maxUserSpinner.setSelection(index, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (SettingCache.ssid != null) {
			setting.ssidEdit.setText(SettingCache.ssid);
		}

		// The channel list puts "Auto" at index 0 and channels 1 to 11 at the same index as their
		// number.
		if (setting.channelAdapter == null && SettingCache.channel != null) {
			ArrayList<String> channelList = new ArrayList<>();
			channelList.add("Auto");
			for (int i = 1; i <= 11; i++) {
				channelList.add(String.valueOf(i));
			}
			setting.channelAdapter = new TextSpinnerAdapter(channelList, setting.textSize, setting.getContext());
			setting.channelSpinner.setAdapter(setting.channelAdapter);
			// WifiNoopSpinnerListener is attached as the item-selected listener for the channel
			// spinner.
			setting.channelSpinner.setOnItemSelectedListener(new WifiNoopSpinnerListener(setting));
			try {
				int channel = Integer.valueOf(SettingCache.channel);
				// A cached channel of "6" selects index 6, and anything above 11 selects Auto. A
				// non-numeric value is logged and leaves the first entry showing.
				setting.channelSpinner.setSelection(channel > 11 ? 0 : channel, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (setting.securityAdapter == null && SettingCache.secMode != null) {
			ArrayList<String> securityList = new ArrayList<>();
			securityList.add("Disabled");
			securityList.add("WEP");
			securityList.add("WPA-PSK");
			securityList.add("WPA2-PSK");
			securityList.add("WPA-PSK/WPA2-PSK");
			setting.securityAdapter = new TextSpinnerAdapter(securityList, setting.textSize, setting.getContext());
			setting.securitySpinner.setAdapter(setting.securityAdapter);
			// WifiModeSpinnerListener is attached before the initial selection is made below.
			setting.securitySpinner.setOnItemSelectedListener(new WifiModeSpinnerListener(setting));
			try {
				String authMode = SettingCache.secMode;
				String cipher = SettingCache.encType;
				// Security index equals the cached mode number: 0 is Disabled, 1 WEP, 2 WPA-PSK, 3
				// WPA2-PSK and 4 mixed. A non-numeric mode jumps to the catch before the cipher is
				// set.
				int mode = Integer.valueOf(authMode);
				if (mode == 0) {
					setting.securitySpinner.setSelection(0, true);
					// With security disabled, both the key row and the show-key row are hidden.
					setting.keyLayout.setVisibility(View.GONE);
					setting.showKeyLayout.setVisibility(View.GONE);
				} else {
					setting.keyLayout.setVisibility(View.VISIBLE);
					setting.showKeyLayout.setVisibility(View.VISIBLE);
					setting.securitySpinner.setSelection(mode > 4 ? 0 : mode, true);
				}

				// Cipher mapping: 1 gives TKIP, 2 gives AES and 3 gives AES+TKIP; values above 3,
				// and 0 or below (which become negative), select AES+TKIP. A null or non-numeric
				// type throws and is logged.
				int cipherIndex = Integer.valueOf(cipher);
				if (cipherIndex > 3) {
					cipherIndex = 2;
				} else {
					cipherIndex--;
				}
				setting.cipherSpinner.setSelection(cipherIndex < 0 ? 2 : cipherIndex, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (SettingCache.wifiKey != null) {
			setting.keyEdit.setText(SettingCache.wifiKey);
		}

		// A null cached value leaves both broadcast buttons as they are.
		if (SettingCache.broadcast != null) {
			if (SettingCache.broadcast.equals("1")) {
				setting.broadcastEnableButton.setChecked(true);
			} else {
				setting.broadcastDisableButton.setChecked(true);
			}
		}
	}

	@Override
	public final void init() {
	}

	@Override
	public final void attachActionBar(ActionBar actionBar) {
		actionBar.setTitle("Wi-Fi Settings");
	}

	/**
	 * Shows the same blocking wait dialog as the constructor and then runs WifiSaveTask on a new
	 * thread.
	 */
	public final void refreshSettings() {
		Context dialogContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(dialogContext);
		new Thread(new WifiSaveTask(this)).start();
	}

	/**
	 * Checks run in order and the first failure shows a toast and stops. The SSID must be at least
	 * 4 by AppUtils.getUtf8Length. WEP (index 1) needs a key length of exactly 5 or 13, and
	 * indexes above 1 need at least 8. Disabled (index 0) skips both key checks. Example: WPA2-PSK
	 * with a 6-character key is rejected.
	 */
	public final void applySettings() {
		if (AppUtils.getUtf8Length(ssidEdit.getText().toString()) < 4) {
			Toast.makeText(getContext(), "ssid too short", Toast.LENGTH_SHORT).show();
			return;
		}

		if (securitySpinner.getSelectedItemPosition() == 1) {
			int keyLength = AppUtils.getUtf8Length(keyEdit.getText().toString());
			if (keyLength != 5 && keyLength != 13) {
				Toast.makeText(getContext(), "KEY WEP length must be 5 or 13", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// If security is higher than WEP, key's length must be at least 8 characters
		// long.
		if (securitySpinner.getSelectedItemPosition() > 1
				&& AppUtils.getUtf8Length(keyEdit.getText().toString()) < 8) {
			Toast.makeText(getContext(), "KEY too short(Minimum 8 characters).", Toast.LENGTH_SHORT).show();
		} else {
			// Only input that passes every check reaches this confirmation; confirm runs
			// WifiRetryClickListener and cancel runs WifiNoopClickListener.
			new AlertDialog.Builder(getContext()).setMessage(
					"The Wi-Fi module will be reset, it will cause the Wi-Fi disconnection.Sure to continue?")
					.setPositiveButton(R.string.confirm, new WifiRetryClickListener(this))
					.setNegativeButton(R.string.cancel, new WifiNoopClickListener(this)).create().show();
		}
	}
}
