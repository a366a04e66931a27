/*
 * Builds a scrollable storage settings form with username and password fields, a show-password
 * checkbox, a storage mode spinner, an address row and an apply button. It then shows a blocking
 * wait dialog and starts LoadStorageSettingTask on a background thread to fetch the current
 * values. The static helpers fillSettings and applySettings take the instance and fill the form
 * from a status response or from cached values. validateAndSave checks the credentials and either
 * asks for confirmation or calls submitSettings, which starts StorageSaveTask on another thread.
 * Spinner indexes depend on modeAdapter.size(), because the list has three entries on LTE products
 * and two otherwise.
 */
package style2;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.style.Theme;
import com.zennora.set.SettingCache;
import com.zennora.set.TextSpinnerAdapter;
import com.zennora.set.advance.PortForwardRule;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.List;

public class SettingStorageSetting extends MTSCmnLayout_WithScroll implements Updatable {

	/**
	 * Starts at 15 and is replaced in the constructor by the size ViewFactory.fitTextSizeInWidth
	 * returns, before any view is styled.
	 */
	int textSize = 15;
	LinearLayout contentLayout;
	EditText usernameInput;
	EditText passwordInput;
	Spinner modeSpinner;
	TextSpinnerAdapter modeAdapter;
	LinearLayout addressLayout;
	TextView addressView;
	/**
	 * Filled from the "mac" tag by fillSettings and compared against the MAC of each port
	 * forwarding rule.
	 */
	String macAddress;
	/**
	 * Storage mode code set by fillSettings: "0" local, "1" WiFi, "2" internet. validateAndSave
	 * reads it to detect a switch away from internet storage.
	 */
	String mode;
	/**
	 * Static, so it is shared by every instance and overwritten each time a form is built.
	 */
	public static int labelWidth = 20;
	/**
	 * applySettings sets this to true just before each programmatic spinner selection.
	 */
	boolean loaded = true;

	private void styleLabel(TextView textView) {
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(textSize);
		textView.setGravity(Gravity.LEFT);
		if (textView instanceof EditText) {
			((EditText) textView).setSingleLine();
		}
	}

	/**
	 * Both default to "1" and are overwritten by applySettings with the type and source it
	 * receives.
	 */
	String storageType = "1";
	String storageSource = "1";
	public SettingStorageSetting(Context context) {
		super(context);
		int padAll = AppUtils.dpToPx(getContext(), 10);
		textSize = ViewFactory.fitTextSizeInWidth(getContext(), textSize, AppUtils.dpToPx(getContext(), 25), "-Storage Password:--Network-disconnected-");
		Paint textPaint = new Paint();
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextSize(AppUtils.spToPx(getContext(), textSize));
		// Label width is the bold width of "Storage Password:" plus 10dp, and the +0.5f rounds on
		// the int cast. For example, 150.3px plus 30px gives 180.3, plus 0.5 gives 180.8, which
		// becomes 180.
		labelWidth = (int) (textPaint.measureText("Storage Password:")
				+ AppUtils.dpToPx(getContext(), 10) + 0.5f);

		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setPadding(padAll, padAll, padAll, padAll);
		contentLayout.setLayoutParams(contentLp);
		addView(contentLayout);
		
		LinearLayout usernameLayout = new LinearLayout(getContext());
		usernameLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(usernameLayout);
		TextView usernameLabel = new TextView(getContext());
		styleLabel(usernameLabel);
		// Lets this label hold focus in touch mode, so focus can rest on it rather than on
		// usernameInput.
		usernameLabel.setFocusableInTouchMode(true);
		usernameLabel.setText("Storage Username");
		AppUtils.setLinearWidth(usernameLabel, labelWidth);
		usernameLayout.addView(usernameLabel);
		usernameInput = AppUtils.addEditText(usernameLayout);
		styleLabel(usernameInput);
		// Both credential fields cap input at 32 characters, while validateAndSave requires at
		// least 5.
		AppUtils.setMaxLength(usernameInput, 32);
		contentLayout.addView(usernameLayout);

		LinearLayout passwordLayout = new LinearLayout(getContext());
		passwordLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(passwordLayout);
		TextView passwordLabel = new TextView(getContext());
		styleLabel(passwordLabel);
		passwordLabel.setText("Storage Password");
		AppUtils.setLinearWidth(passwordLabel, labelWidth);
		passwordLayout.addView(passwordLabel);
		passwordInput = AppUtils.addEditText(passwordLayout);
		styleLabel(passwordInput);
		AppUtils.setMaxLength(passwordInput, 32);
		// The password starts masked; the checkbox below has StorageSettingCheckedListener
		// attached.
		AppUtils.setPasswordVisible(passwordInput, false);
		int padding = AppUtils.dpToPx(getContext(), 10);
		passwordLayout.setPadding(0, padding, 0, 0);
		contentLayout.addView(passwordLayout);

		LinearLayout checkLayout = new LinearLayout(getContext());
		checkLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(checkLayout);
		TextView checkLabel = new TextView(getContext());
		styleLabel(checkLabel);
		// The empty label still takes labelWidth, so the checkbox lines up with the input fields
		// above it.
		checkLabel.setText("");
		AppUtils.setLinearWidth(checkLabel, labelWidth);
		checkLayout.addView(checkLabel);
		CheckBox showPassword = new CheckBox(getContext());
		showPassword.setTextSize(textSize);
		showPassword.setText("Show Password");
		showPassword
				.setOnCheckedChangeListener(new StorageSettingCheckedListener(this));
		checkLayout.addView(showPassword);
		checkLayout.setPadding(0, padding, 0, 0);
		contentLayout.addView(checkLayout);

		LinearLayout modeLayout = new LinearLayout(getContext());
		modeLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(modeLayout);
		TextView modeLabel = new TextView(getContext());
		styleLabel(modeLabel);
		modeLabel.setText("Storage Mode");
		AppUtils.setLinearWidth(modeLabel, labelWidth);
		modeLayout.addView(modeLabel);
		modeSpinner = new Spinner(getContext());
		modeSpinner.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		modeLayout.addView(modeSpinner);
		ArrayList<String> lstString = new ArrayList<String>();
		// Local Storage exists only on LTE products. That gives the index maps Local=0, WiFi=1,
		// Internet=2 with three entries, and WiFi=0, Internet=1 with two.
		if (AppUtils.isProdLte()) {
			lstString.add("Local Storage");
		}
		lstString.add("WiFi Storage");
		lstString.add("Internet Storage");
		modeAdapter = new TextSpinnerAdapter(lstString, textSize, getContext());
		modeSpinner.setAdapter(modeAdapter);
		// A selection listener is attached only on LTE products.
		if(AppUtils.isProdLte())
		{
			modeSpinner.setOnItemSelectedListener(new StorageSpinnerListener(this));
		}
		
		padding = AppUtils.dpToPx(getContext(), 10);
		modeLayout.setPadding(0, padding, 0, 0);
		contentLayout.addView(modeLayout);

		// Row showing the internet address of the storage
		addressLayout = new LinearLayout(getContext());
		addressLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(addressLayout);
		TextView addressLabel = new TextView(getContext());
		addressLabel.setTextColor(Color.BLACK);
		addressLabel.setTextSize(textSize);
		addressLabel.setText("Storage Address");
		AppUtils.setLinearWidth(addressLabel, labelWidth);
		addressLayout.addView(addressLabel);
		addressView = new TextView(getContext());
		AppUtils.setMatchWidthWrapHeight(addressView);
		addressLayout.addView(addressView);
		addressLayout.setPadding(0, padding, 0, 0);
		contentLayout.addView(addressLayout);
		styleLabel(addressLabel);
		styleLabel(addressView);

		// The explanatory note about internet storage is added only on 6600 products.
		if (AppUtils.isProd6600()) {
			TextView infoView = new TextView(getContext());
			styleLabel(infoView);
			infoView.setTextColor(Color.BLACK);
			infoView.setText("Internet Storage: It will work with in the ExampleTel network or Outside the ExampleTel network (Depend upon network).\n\nThe URL is changed with the below condition, So please check the URL before sharing it or if it\u2019s not work\n1.The network side would reallocate IP every after 24 hours connection\n2.When you switch off and switch on device\n3.When you disconnect and connect device through web gui\n\nThis may charge your data usage for uploading and downloading");
			infoView.setTextSize(13);
			contentLayout.addView(infoView);
			infoView.setPadding(0, AppUtils.dpToPx(getContext(), 10), 0, 0);
		}

		LinearLayout buttonsLayout = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(buttonsLayout);
		int padTop = AppUtils.dpToPx(getContext(), 10);
		buttonsLayout.setPadding(0, padTop, 0, 0);
		TextView applyButton = Theme.createButton(getContext());
		applyButton.setText(RouterConfig.getStringRes(getContext(),R.string.apply));
		AppUtils.setWrapContent(applyButton);
		buttonsLayout.setGravity(Gravity.RIGHT);
		buttonsLayout.addView(applyButton);
		contentLayout.addView(buttonsLayout);
		applyButton
				.setOnClickListener(new StorageSaveClickListener(this));

		// Closes any open dialogs before showing the blocking wait dialog, so only one is on
		// screen.
		DialogHelper.dismissAll();
		Context dialogContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(dialogContext);
		// Loading runs off the UI thread; the task receives this instance to fill in later.
		Thread loadSettingsThread = new Thread(new LoadStorageSettingTask(this));
		loadSettingsThread.start();
	}

	// Fills the form from the device's status response
	static void fillSettings(SettingStorageSetting setting, String response) {
		// sd_st equal to "2" means local storage mode in the branch below.
		String sdState = AppUtils.extractXmlTagValue(response, "sd_st");
		AppUtils.extractXmlTagValue(response, "usb_st");
		AppUtils.extractXmlTagValue(response, "sd_exist");
		setting.macAddress = AppUtils.extractXmlTagValue(response, "mac");
		// Local mode selects index 0 only when the list has three entries. With two entries the
		// selection is left alone, but mode is still "0".
		if (sdState.equals("2")) {
			if (setting.modeAdapter.size() > 2) {
				setting.modeSpinner.setSelection(0, true);
			}
			setting.mode = "0";
		} else {
			boolean internetStorage = false;
			// Rules are parsed from the whole response, passed through ContextHolder.name, unless
			// pf_enable is "0".
			if (!AppUtils.extractXmlTagValue(response, "pf_enable").equals("0")) {
				ContextHolder data = new ContextHolder();
				data.name = response;
				ArrayList<PortForwardRule> rules = new ArrayList<>();
				PortForwardRule.loadRules(data, rules);
				// At least two rules are needed. Internet storage is detected only if rule 0 has
				// this device's MAC with both port fields "80", and rule 1 has the same MAC with
				// both fields "61726".
				if (rules.size() > 1) {
				PortForwardRule first = rules.get(0);
				boolean firstMatches = first.macAddr.equals(setting.macAddress)
						&& first.remoteMode.equals("80") && first.upMode.equals("80");
				PortForwardRule second = rules.get(1);
				// Internet storage is on when both forwarding rules point at this device
				internetStorage = firstMatches && second.macAddr.equals(setting.macAddress)
						&& second.remoteMode.equals("61726") && second.upMode.equals("61726");
				}
			}
			// Internet is index 2 in the three-entry list and index 1 in the two-entry list.
			if (internetStorage) {
				if (setting.modeAdapter.size() > 2) {
					setting.modeSpinner.setSelection(2, true);
				} else {
					setting.modeSpinner.setSelection(1, true);
				}
				setting.mode = "2";
			} else {
				// WiFi is index 1 in the three-entry list and index 0 in the two-entry list.
				if (setting.modeAdapter.size() > 2) {
					setting.modeSpinner.setSelection(1, true);
				} else {
					setting.modeSpinner.setSelection(0, true);
				}
				setting.mode = "1";
			}
		}
		String username = AppUtils.extractXmlTagValue(response, "rlogin_username");
		String password = AppUtils.extractXmlTagValue(response, "rlogin_pwd");
		setting.usernameInput.setText(username);
		setting.passwordInput.setText(password);
		// The address row shows only in internet mode; a wan_ip of "-" shows "Network
		// disconnected". Otherwise the row is set to GONE and nothing here makes it visible again.
		if (setting.mode.equals("2")) {
			String wanIp = AppUtils.extractXmlTagValue(response, "wan_ip");
			if (!wanIp.equals("-")) {
				setting.addressView.setText("http://" + wanIp);
			} else {
				setting.addressView.setText("Network disconnected");
			}
		} else {
			setting.addressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike fillSettings, this uses type directly as the spinner index and does not adjust for
	 * list size.
	 */
	static void applySettings(SettingStorageSetting setting, String sdState, String source, String wanIp, String type) {
		// Cached credentials replace the field text only when they are non-null.
		if (SettingCache.rloginUsername != null) {
			setting.usernameInput.setText(SettingCache.rloginUsername);
		}
		if (SettingCache.rloginPwd != null) {
			setting.passwordInput.setText(SettingCache.rloginPwd);
		}
		// sd_state "2" forces index 0 and rewrites type to "0", so the address row is hidden
		// below.
		if (sdState.equals("2")) {
			setting.loaded = true;
			setting.modeSpinner.setSelection(0, true);
			type = "0";
		} else {
			try {
				// A type that is not a number is caught and logged, which leaves the selection and
				// loaded unchanged.
				int index = Integer.valueOf(type);
				setting.loaded = true;
				setting.modeSpinner.setSelection(index, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (type.equals("2")) {
			// Both "-" and "-1" count as no WAN address.
			if (!wanIp.equals("-") && !wanIp.equals("-1")) {
				setting.addressView.setText("http://" + wanIp);
			} else {
				setting.addressView.setText("Network disconnected");
			}
		} else {
			setting.addressLayout.setVisibility(View.GONE);
		}
		setting.storageType = type;
		setting.storageSource = source;
	}

	/**
	 * Intentionally empty; the constructor builds the whole form.
	 */
	@Override
	public final void init() {
	}

	@Override
	public final void attachActionBar(ActionBar actionBar) {
		actionBar.setTitle("Storage Settings");
	}

	public final void validateAndSave() {
		// Each credential must reach a length of 5 as counted by AppUtils.getUtf8Length; the
		// username is checked first and only one toast is shown.
		if (AppUtils.getUtf8Length(usernameInput.getText().toString()) < 5) {
			Toast.makeText(getContext(), "Storage username too short", Toast.LENGTH_SHORT).show();
		} else if (AppUtils.getUtf8Length(passwordInput.getText().toString()) < 5) {
			Toast.makeText(getContext(), "Storage password too short", Toast.LENGTH_SHORT).show();
		}else if (AppUtils.isProd6600()) {
			if(modeAdapter.size() == 2)
			{
				if(modeSpinner.getSelectedItemPosition() == 0 && mode.equals("2"))
				{
					AlertDialog dialog = new AlertDialog.Builder(getContext())
					.setMessage("After the operation, You need to power off&power on the device manually to take effect.Are you sure to continue?")
					.setPositiveButton(R.string.confirm, new StorageDiscardClickListener(this))
					.setNegativeButton(R.string.cancel, new StorageNoopClickListener(this)).create();
					dialog.show();
				}
				else
				{
					submitSettings();
				}
			}
		}else if(AppUtils.isProdLte())
		{
			submitSettings();
		}
	}

	/**
	 * Shows the same blocking wait dialog as loading, then runs StorageSaveTask on a new thread
	 * with this instance.
	 */
	public final void submitSettings() {
		Context dialogContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(dialogContext);
		Thread saveSettingsThread = new Thread(new StorageSaveTask(this));
		saveSettingsThread.start();
	}

}
