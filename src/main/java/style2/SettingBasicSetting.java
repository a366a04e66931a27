/*
 * Builds a scrolling quick-settings form with these rows: SSID, a security-mode spinner, a Wi-Fi
 * key with its show-key checkbox, and the login password with its show-password checkbox. An apply
 * button sits below them. The constructor opens a blocking wait dialog and starts BasicFetchTask
 * on a new thread, and fillSettings later moves SettingCache values into the views. wifiKeyRow and
 * showKeyRow are kept as fields so their visibility can follow the security mode, and apply reads
 * that visibility to decide whether the key is checked. reload runs BasicSaveTask the same way,
 * behind the wait dialog.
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

/**
 * Quick settings page: Wi-Fi SSID, security mode, Wi-Fi key and login password. Values are filled
 * from SettingCache and applied only after a confirmation dialog.
 */
public class SettingBasicSetting extends MTSCmnLayout_WithScroll implements Updatable {
	EditText ssidField;
	/**
	 * Null until the first fillSettings call with a reported mode; after that it marks the spinner
	 * as built, so later fills leave its selection alone.
	 */
	TextSpinnerAdapter securityModeAdapter;

	/**
	 * Starting size for ViewFactory.fitTextSizeInWidth; the constructor replaces it before
	 * findlabelWidth and applyTextStyle read it.
	 */
	int textSize = 15;
	Spinner securityModeSpinner;

	/**
	 * Static and separate from the admin page's labelWidth; each new instance overwrites it in
	 * findlabelWidth before its rows use it.
	 */
	public static int labelWidth = 20;

	EditText wifiKeyField;
	EditText passwordField;
	LinearLayout container;
	/**
	 * Both rows are set to GONE in open mode, and apply skips the key length check unless
	 * wifiKeyRow is VISIBLE.
	 */
	LinearLayout wifiKeyRow;
	LinearLayout showKeyRow;

	/**
	 * Empty override; setup is done in the constructor.
	 */
	@Override
	public final void init() {
	}

	public SettingBasicSetting(Context context) {
		super(context);

		String longestTxt = " Login Password:  Acmemobil-M25X1H-XXXX ";

		// Must come before findlabelWidth and every applyTextStyle call, which read textSize; the
		// fitting is computed from the sample string and a 25dp argument.
		textSize = ViewFactory.fitTextSizeInWidth(getContext(), textSize,
				AppUtils.dpToPx(getContext(), 25), longestTxt);
		findlabelWidth();
		int padding = AppUtils.dpToPx(getContext(), 10);

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// The inset is given as margins on the container's layout params rather than as padding.
		layoutParams.setMargins(padding, padding, padding, padding);
		container.setLayoutParams(layoutParams);
		addView(container);

		// ///////ssid///////////////////
		LinearLayout ssidLayout = new LinearLayout(getContext());
		ssidLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(ssidLayout);
		TextView label = new TextView(getContext());
		applyTextStyle(label);
		label.setText("Wi-Fi SSID");
		label.setFocusableInTouchMode(true);
		// All labels share labelWidth, so the input controls line up in one column.
		AppUtils.setLinearWidth(label, labelWidth);
		ssidLayout.addView(label);
		ssidField = AppUtils.addEditText(ssidLayout);
		AppUtils.setMaxLength(ssidField, 32);
		applyTextStyle(ssidField);
		container.addView(ssidLayout);

		// encryption///////////////////
		LinearLayout encryptionLayout = new LinearLayout(getContext());
		encryptionLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(encryptionLayout);
		label = new TextView(getContext());
		applyTextStyle(label);
		label.setText("Security Mode");
		AppUtils.setLinearWidth(label, labelWidth);
		encryptionLayout.addView(label);
		securityModeSpinner = new Spinner(getContext());
		securityModeSpinner.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		encryptionLayout.addView(securityModeSpinner);

		int spacing = AppUtils.dpToPx(getContext(), 10);
		encryptionLayout.setPadding(0, spacing, 0, 0);
		container.addView(encryptionLayout);

		// wifiKey ///////////////////
		wifiKeyRow = new LinearLayout(getContext());
		wifiKeyRow.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(wifiKeyRow);
		label = new TextView(getContext());
		applyTextStyle(label);
		label.setText("Wi-Fi Key");
		AppUtils.setLinearWidth(label, labelWidth);
		wifiKeyRow.addView(label);
		wifiKeyField = AppUtils.addEditText(wifiKeyRow);
		AppUtils.setMaxLength(wifiKeyField, 32);
		applyTextStyle(wifiKeyField);
		// The key starts masked; the Show Wi-Fi Key checkbox goes to BasicCheckedListener with
		// this page.
		AppUtils.setPasswordVisible(wifiKeyField, false);
		spacing = AppUtils.dpToPx(getContext(), 10);
		wifiKeyRow.setPadding(0, spacing, 0, 0);
		container.addView(wifiKeyRow);

		// ////// show wifiKey ////
		showKeyRow = new LinearLayout(getContext());
		showKeyRow.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(showKeyRow);
		label = new TextView(getContext());
		applyTextStyle(label);
		// The blank label occupies labelWidth so the checkbox sits under the key field.
		label.setText("");
		AppUtils.setLinearWidth(label, labelWidth);
		showKeyRow.addView(label);
		CheckBox showKey = new CheckBox(getContext());
		applyTextStyle(showKey);
		showKey.setText("Show Wi-Fi Key");
		showKey.setOnCheckedChangeListener(new BasicCheckedListener(this));
		showKeyRow.addView(showKey);

		showKeyRow.setPadding(0, spacing, 0, 0);
		container.addView(showKeyRow);

		// ///////密码///////////////////
		LinearLayout passwordLayout = new LinearLayout(getContext());
		passwordLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(passwordLayout);
		label = new TextView(getContext());
		applyTextStyle(label);
		label.setText("Login Password");
		AppUtils.setLinearWidth(label, labelWidth);
		passwordLayout.addView(label);
		passwordField = AppUtils.addEditText(passwordLayout);
		AppUtils.setMaxLength(passwordField, 32);
		applyTextStyle(passwordField);
		AppUtils.setPasswordVisible(passwordField, false);
		spacing = AppUtils.dpToPx(getContext(), 10);
		passwordLayout.setPadding(0, spacing, 0, 0);
		container.addView(passwordLayout);

		LinearLayout showPasswordLayout = new LinearLayout(getContext());
		showPasswordLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(showPasswordLayout);
		label = new TextView(getContext());
		applyTextStyle(label);
		label.setText("");
		AppUtils.setLinearWidth(label, labelWidth);
		showPasswordLayout.addView(label);
		CheckBox showPassword = new CheckBox(getContext());
		showPassword.setTextSize(textSize);
		showPassword.setText("Show Password");
		applyTextStyle(showPassword);
		// Show Password changes go to BasicSwitchListener, separate from the key checkbox's
		// BasicCheckedListener.
		showPassword.setOnCheckedChangeListener(new BasicSwitchListener(this));
		showPasswordLayout.addView(showPassword);

		showPasswordLayout.setPadding(0, spacing, 0, 0);
		container.addView(showPasswordLayout);

		LinearLayout row = new LinearLayout(getContext());
		AppUtils.setMatchWidthWrapHeight(row);
		ColorButton applyButton = Theme.createButton(getContext());
		applyButton.setText(RouterConfig
				.getStringRes(getContext(), R.string.apply));
		AppUtils.setWrapContent(applyButton);
		spacing = AppUtils.dpToPx(getContext(), 10);
		row.setPadding(0, spacing, 0, 0);
		row.setGravity(Gravity.RIGHT);
		row.addView(applyButton);
		container.addView(row);
		// The apply button's click goes to BasicClickListener with this page.
		applyButton.setOnClickListener(new BasicClickListener(this));

		// Opens DialogHelper's blocking wait dialog, then runs BasicFetchTask on a new thread with
		// this page so the fetch is off the UI thread.
		Context ctx = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(ctx);
		new Thread(new BasicFetchTask(this)).start();
	}

	/**
	 * Black text at the fitted textSize for every label, field and checkbox, with single-line
	 * entry only for EditText fields.
	 */
	private void applyTextStyle(TextView tv) {
		tv.setTextColor(0xff000000);
		tv.setTextSize(textSize);
		if (tv instanceof EditText) {
			tv.setSingleLine();
		}
	}

	/**
	 * The width is the bold measure of "Login Password:" at textSize in px plus 10dp, rounded by
	 * adding 0.5 before the cast; e.g. 110.4px plus 20px gives 130.9, stored as 131.
	 */
	private void findlabelWidth() {
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(),
				textSize));
		String labelStr = "Login Password:";
		labelWidth = (int) (paint.measureText(labelStr)
				+ AppUtils.dpToPx(getContext(), 10) + 0.5f);
	}

	/**
	 * Copies the static SettingCache values into the form, and a null value leaves its field
	 * unchanged. The security-mode spinner is set up only once, and only after a mode has been
	 * reported.
	 */
	static void fillSettings(SettingBasicSetting setting) {
		if (SettingCache.ssid != null) {
			setting.ssidField.setText(SettingCache.ssid);
		}
		// Both conditions matter: once built, the spinner is not rebuilt, and while no mode has
		// been reported it stays empty and the key rows keep their current visibility.
		if (setting.securityModeAdapter == null && SettingCache.secMode != null) {
			// "0" means an open network, anything else a secured one
			int mode = SettingCache.secMode.equals("0") ? 0 : 1;
			ArrayList<String> modes = new ArrayList<>();
			modes.add("Open");
			modes.add("Secure");
			// Position 0 is Open and 1 is Secure; BasicModeSelectedListener is attached with the
			// page so later user choices reach it.
			setting.securityModeAdapter = new TextSpinnerAdapter(modes, setting.textSize, setting.getContext());
			setting.securityModeSpinner.setAdapter(setting.securityModeAdapter);
			setting.securityModeSpinner.setOnItemSelectedListener(new BasicModeSelectedListener(setting));
			// Visibility is also set here, so the rows match the reported mode at once. Example:
			// secMode "0" selects Open and removes both key rows from the layout, while "2"
			// selects Secure and shows them.
			if (mode == 0) {
				setting.securityModeSpinner.setSelection(0, true);
				setting.wifiKeyRow.setVisibility(View.GONE);
				setting.showKeyRow.setVisibility(View.GONE);
			} else {
				setting.securityModeSpinner.setSelection(1, true);
				setting.wifiKeyRow.setVisibility(View.VISIBLE);
				setting.showKeyRow.setVisibility(View.VISIBLE);
			}
		}
		if (SettingCache.wifiKey != null) {
			setting.wifiKeyField.setText(SettingCache.wifiKey);
		}
		if (SettingCache.loginPwd != null) {
			setting.passwordField.setText(SettingCache.loginPwd);
		}
	}

	@Override
	public final void attachActionBar(ActionBar bar) {
		bar.setTitle("Quick Settings");
	}

	/**
	 * Shows the blocking wait dialog and runs BasicSaveTask on a new thread with this page; it
	 * does no validation of its own.
	 */
	public final void reload() {
		Context ctx = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(ctx);
		new Thread(new BasicSaveTask(this)).start();
	}

	/**
	 * Checks in order and stops at the first failure with a toast: SSID length below 4, key length
	 * below 8 while the key row is visible, then login password below 5, all as measured by
	 * AppUtils.getUtf8Length. Example: Open mode with an empty key still passes, because the key
	 * row is GONE.
	 */
	public final void apply() {

		if (AppUtils.getUtf8Length(ssidField.getText().toString()) < 4) {
			Toast.makeText(getContext(), "ssid too short", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (wifiKeyRow.getVisibility() == View.VISIBLE
				&& AppUtils.getUtf8Length(wifiKeyField.getText().toString()) < 8) {
			Toast.makeText(getContext(), "Wi-Fi key length at least 8",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (AppUtils.getUtf8Length(passwordField.getText().toString()) < 5) {
			Toast.makeText(getContext(),
					"login password length at least 5", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			// Nothing is applied here: confirm hands the page to BasicDialogConfirmListener and
			// cancel to BasicDialogCancelListener.
			AlertDialog alertDialog = new AlertDialog.Builder(getContext())
					.setMessage(
							"The Wi-Fi module will be reset, it will cause the Wi-Fi disconnection.Sure to continue?")
					.setPositiveButton(R.string.confirm,
							new BasicDialogConfirmListener(this))
					.setNegativeButton(R.string.cancel,
							new BasicDialogCancelListener(this)).create();
			alertDialog.show();
		}

	}

}
