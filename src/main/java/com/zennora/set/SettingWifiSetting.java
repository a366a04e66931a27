/*
 * A form for the wireless settings: SSID, channel, security mode, WPA cipher, key, radio on/off,
 * SSID broadcast and maximum users. The constructor builds the fields, shows a blocking wait
 * dialog and starts WifiSettingLoadTask on a new thread. showSettings fills the form from its
 * arguments and from SettingCache, creating the channel and security adapters only on the first
 * fill that has cached values, so later fills leave those two spinners alone. The Apply button is
 * handled by WifiSettingClickListener, confirmReset validates lengths before asking through
 * ConfirmDialogListener, and refreshData runs SettingSaveTask behind another wait dialog.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgDialogInfoOly;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.Main.Updatable;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SettingWifiSetting extends WdgLinearLayout implements Updatable {
	/**
	 * Static and shared by all instances: each constructor overwrites it with the bold width of a
	 * sample SSID string at the fitted text size, plus 8 dp, rounded to the nearest pixel.
	 */
	public static int ssidWidth = 20;
	EditText ssidEdit;
	Spinner channelSpinner;
	TextSpinnerAdapter channelAdapter;
	Spinner securitySpinner;
	TextSpinnerAdapter securityAdapter;
	Spinner wpaSpinner;
	TextSpinnerAdapter wpaAdapter;
	EditText keyEdit;
	RadioGroup wifiModuleGroup;
	RadioButton wifiModuleDisable;
	RadioButton wifiModuleEnable;
	RadioGroup ssidBroadcastGroup;
	RadioButton ssidBroadcastDisable;
	RadioButton ssidBroadcastEnable;
	Spinner maxUserSpinner;
	TextSpinnerAdapter maxUserAdapter;
	/**
	 * Only the starting size in sp; the constructor replaces it with the fitted size before any
	 * view or adapter is built, so every spinner uses the fitted value.
	 */
	int textSizeSp = 15;
	int margin = 8;
	int spacing = 15;
	LinearLayout keyLayout;
	LinearLayout extraLayout;
	LinearLayout wpaLayout;
	/**
	 * Set from the mode string in showSettings; it keeps its previous value when that string is
	 * not a number.
	 */
	int wirelessMode;
	Spinner tempSpinner;
	com.pages.other.SecModeSettings appSettings;

	public SettingWifiSetting(Context context) {
		super(context);
		appSettings = com.pages.other.SecModeSettings.getInstance(context);
		// The text size is fitted first because the SSID width measured below depends on it.
		textSizeSp = com.sydalia.ui.common.ViewFactory.fitTextSizeInWidth(getContext(), textSizeSp,
				com.sydalia.ui.AppUtils.dpToPx(getContext(), 25.0F),
				"-SSID Broadcast:     Nonaktifka-----" + "Aktifkan---");
		Paint ssidPaint = new Paint();
		ssidPaint.setTypeface(Typeface.DEFAULT_BOLD);
		ssidPaint.setTextSize(com.sydalia.ui.AppUtils.spToPx(getContext(), textSizeSp));
		ssidWidth = (int) (ssidPaint.measureText("FFFF FFFFFFFFFF")
				+ com.sydalia.ui.AppUtils.dpToPx(getContext(), 8.0F) + 0.5f);
		com.sydalia.ui.AppUtils.dpToPx(getContext(), 10.0F);
		setOrientation(LinearLayout.VERTICAL);
		initViews();
		// initViews has already run, so every field exists before the load thread starts; earlier
		// dialogs are dismissed so that only the wait dialog stays up.
		com.sydalia.ui.DialogHelper.dismissAll();
		getContext().getString(R.string.please_wait);
		com.sydalia.ui.DialogHelper.showWaitDialogBlocking(getContext());
		new Thread(new WifiSettingLoadTask(this)).start();
	}

	// Fills the form with the values loaded from the device.
	static void showSettings(SettingWifiSetting setting, String wifiModule, String mode, String maxUser) {
		// Any value other than "1", including an empty string, selects Disable; wifiModule must
		// not be null, since this call is outside every try block.
		if (wifiModule.equals("1")) {
			setting.wifiModuleEnable.setChecked(true);
		} else {
			setting.wifiModuleDisable.setChecked(true);
		}
		try {
			setting.wirelessMode = Integer.valueOf(mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Maps onto the 31-entry list "1" to "31": values at or below zero become 1, values above
		// 31 fall back to 1, and the position is value minus one. For example, "8" selects
		// position 7 ("8") and "40" selects position 0 ("1"); a non-number leaves the selection as
		// it was.
		try {
			int maxUsers = Integer.valueOf(maxUser);
			if (maxUsers <= 0) {
				maxUsers = 1;
			}
			int position = (maxUsers > 31 ? 1 : maxUsers) - 1;
			setting.maxUserSpinner.setSelection(position, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (SettingCache.ssid != null) {
			setting.ssidEdit.setText(SettingCache.ssid);
		}
		// The list is Auto followed by 1 to 11, so channel n sits at position n: "6" selects "6",
		// "0" selects Auto, and any value above 11, such as "13", also falls back to Auto.
		if (setting.channelAdapter == null && SettingCache.channel != null) {
			ArrayList<String> channelValues = new ArrayList<String>();
			channelValues.add("Auto");
			for (int i = 1; i <= 11; i++) {
				channelValues.add(String.valueOf(i));
			}
			setting.channelAdapter = new TextSpinnerAdapter(channelValues, setting.textSizeSp, setting.getContext());
			setting.channelSpinner.setAdapter(setting.channelAdapter);
			setting.channelSpinner.setOnItemSelectedListener(new WifiNoopSelectListener(setting));
			try {
				int channel = Integer.valueOf(SettingCache.channel);
				int position = channel > 11 ? 0 : channel;
				setting.channelSpinner.setSelection(position, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Spinner positions match the cached mode numbers 0 to 4. Mode 0 hides the key row; every
		// other mode shows it, and a mode above 4 selects Disabled while still leaving the key row
		// visible.
		if (setting.securityAdapter == null && SettingCache.secMode != null) {
			ArrayList<String> securityValues = new ArrayList<String>();
			securityValues.add("Disabled");
			securityValues.add("WEP");
			securityValues.add("WPA-PSK");
			securityValues.add("WPA2-PSK");
			securityValues.add("WPA-PSK/WPA2-PSK");
			setting.securityAdapter = new TextSpinnerAdapter(securityValues, setting.textSizeSp, setting.getContext());
			setting.securitySpinner.setAdapter(setting.securityAdapter);
			setting.securitySpinner.setOnItemSelectedListener(new WifiFieldVisibilityListener(setting));
			try {
				String securityMode = SettingCache.secMode;
				String wpaOption = SettingCache.encType;
				int security = Integer.valueOf(securityMode);
				if (security == 0) {
					setting.securitySpinner.setSelection(0, true);
					setting.keyLayout.setVisibility(GONE);
					setting.extraLayout.setVisibility(GONE);
				} else {
					setting.keyLayout.setVisibility(VISIBLE);
					setting.extraLayout.setVisibility(VISIBLE);
					int position = security > 4 ? 0 : security;
					setting.securitySpinner.setSelection(position, true);
				}
				// Cipher codes 1 to 3 shift down to positions 0 to 2 (TKIP, AES, AES+TKIP); codes
				// above 3 and codes of 0 or below both select AES+TKIP. For example, "2" selects
				// AES, and "0" becomes -1 and then position 2. A non-numeric security mode skips
				// this step too, because both steps share one try block.
				int wpa = Integer.valueOf(wpaOption);
				if (wpa > 3) {
					wpa = 2;
				} else {
					wpa--;
				}
				int position = wpa < 0 ? 2 : wpa;
				setting.wpaSpinner.setSelection(position, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (SettingCache.wifiKey != null) {
			setting.keyEdit.setText(SettingCache.wifiKey);
		}
		// A null cached value leaves both radio buttons as they were.
		if (SettingCache.broadcast != null) {
			if (SettingCache.broadcast.equals("1")) {
				setting.ssidBroadcastEnable.setChecked(true);
			} else {
				setting.ssidBroadcastDisable.setChecked(true);
			}
		}
	}

	/**
	 * Adds the fields to contentLayout in display order and the Apply button to bottomLayout; the
	 * channel and security spinners get no adapter here because showSettings supplies them.
	 */
	private void initViews() {
		ssidEdit = ViewFactory.addInputField(contentLayout, context.getString(R.string.wifisetting_ssid), 32, false);
		channelSpinner = ViewFactory.addSpinner(contentLayout, context.getString(R.string.wifisetting_channel));
		securitySpinner = ViewFactory.addSpinner(contentLayout, context.getString(R.string.wifisetting_securitymode));
		wpaSpinner = ViewFactory.addSpinner(contentLayout, context.getString(R.string.wifisetting_wpaoption));
		ArrayList<String> wpaValues = new ArrayList<String>();
		wpaValues.add("TKIP");
		wpaValues.add("AES");
		wpaValues.add("AES+TKIP");
		wpaAdapter = new TextSpinnerAdapter(wpaValues, textSizeSp, getContext());
		wpaSpinner.setAdapter(wpaAdapter);
		keyEdit = ViewFactory.addInputField(contentLayout, context.getString(R.string.wifisetting_wifikey), 32, true);
		wifiModuleGroup = ViewFactory.addRadioGroup(contentLayout, context.getString(R.string.wifisetting_wifimodule),
				new String[] { context.getString(R.string.wifisetting_wifimodule_disable),
						context.getString(R.string.wifisetting_wifimodule_enable) });
		// The buttons are taken by child index, so the Disable label must stay first in the array
		// and the Enable label second.
		wifiModuleDisable = (RadioButton) wifiModuleGroup.getChildAt(0);
		wifiModuleEnable = (RadioButton) wifiModuleGroup.getChildAt(1);
		ssidBroadcastGroup = ViewFactory.addRadioGroup(contentLayout,
				context.getString(R.string.wifisetting_ssidbroadcast), new String[] {
						context.getString(R.string.wifisetting_ssidbroadcast_disable),
						context.getString(R.string.wifisetting_ssidbroadcast_enable) });
		ssidBroadcastDisable = (RadioButton) ssidBroadcastGroup.getChildAt(0);
		ssidBroadcastEnable = (RadioButton) ssidBroadcastGroup.getChildAt(1);
		maxUserSpinner = ViewFactory.addSpinner(contentLayout, context.getString(R.string.wifisetting_maxuser));
		ArrayList<String> maxUserValues = new ArrayList<String>();
		// Thirty-one entries, "1" to "31", so position p stands for p + 1 users, which is the
		// mapping showSettings relies on.
		for (int i = 1; i < 32; i++) {
			maxUserValues.add(String.valueOf(i));
		}
		maxUserAdapter = new TextSpinnerAdapter(maxUserValues, textSizeSp, getContext());
		maxUserSpinner.setAdapter(maxUserAdapter);
		Button applyButton = ViewFactory.addButton(bottomLayout, 0, context.getString(R.string.apply));
		applyButton.setOnClickListener(new WifiSettingClickListener(this));
		// The key field's parent layout, which showSettings hides as a whole when security is
		// Disabled.
		keyLayout = (LinearLayout) keyEdit.getParent();
		extraLayout = new LinearLayout(context);
		wpaLayout = (LinearLayout) wpaSpinner.getParent();
	}

	@Override
	public final void init() {
	}

	/**
	 * Runs SettingSaveTask on its own thread while a blocking wait dialog is shown.
	 */
	public final void refreshData() {
		getContext().getString(R.string.please_wait);
		com.sydalia.ui.DialogHelper.showWaitDialogBlocking(getContext());
		SettingSaveTask task = new SettingSaveTask(this);
		new Thread(task).start();
	}

	/**
	 * Checks run in order, and the first failure shows a toast and returns without a dialog: the
	 * SSID must be at least 4 long by getUtf8Length, a WEP key exactly 5 or 13, and any key for
	 * positions 2 to 4 at least 8. Disabled (position 0) needs no key. Only when every check
	 * passes does the confirmation dialog open, with ConfirmDialogListener on its buttons.
	 */
	public final void confirmReset() {
		if (com.sydalia.ui.AppUtils.getUtf8Length(ssidEdit.getText().toString()) < 4) {
			Toast.makeText(getContext(),
					com.sydalia.ui.RouterConfig.getStringRes(getContext(), R.string.ssid_tooshort),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (securitySpinner.getSelectedItemPosition() == 1) { // "WEP"
			int wepLength = com.sydalia.ui.AppUtils.getUtf8Length(keyEdit.getText().toString());
			if (wepLength != 5 && wepLength != 13) {
				Toast.makeText(
						getContext(),
						com.sydalia.ui.RouterConfig.getStringRes(getContext(),
								R.string.wep_wordslengthlimite), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (securitySpinner.getSelectedItemPosition() > 1) { // WPA modes
			if (com.sydalia.ui.AppUtils.getUtf8Length(keyEdit.getText().toString()) < 8) {
				Toast.makeText(getContext(),
						com.sydalia.ui.RouterConfig.getStringRes(getContext(), R.string.psk_wordslengthmin),
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		WdgDialogInfoOly alert = new WdgDialogInfoOly(context);
		alert.setMessage2(context.getString(R.string.wifisetting_reset));
		alert.showCancel();
		alert.setListeners(new ConfirmDialogListener(this));
		alert.show();
	}

	/**
	 * On a touch-down while the soft keyboard looks open, the event only hides the keyboard and is
	 * consumed, so no child sees that tap. The keyboard counts as open when the gap under the
	 * visible frame exceeds the navigation bar height; for example, a 2000 px window whose visible
	 * frame ends at 1200 px, with a 100 px bar, gives 800 > 100. The context must be an Activity
	 * for these casts.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int height = ((Activity) context).getWindow().getDecorView().getHeight();
			Rect rect = new Rect();
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			boolean isOpened = ((height - rect.bottom) > com.pages.other.utils.ViewUtils.navigationBarHeight(context));
			if (isOpened) {
				com.pages.other.utils.ViewUtils.hideKeyboard(contentLayout, ssidEdit, keyEdit);
			} else {
				result = super.dispatchTouchEvent(event);
			}
			break;
		default:
			result = super.dispatchTouchEvent(event);
			break;
		}
		return result;
	}
}
