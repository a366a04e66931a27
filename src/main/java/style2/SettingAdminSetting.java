/*
 * Builds a scrolling admin form: the login username and password, a show-password checkbox, and a
 * login-timeout spinner. A power-save spinner is added only when AppUtils.isProdLte() is true.
 * Below these come an apply button and, under a divider, RESET and FACTORY DEFAULT SETTING
 * buttons. The constructor ends by opening a blocking wait dialog and running AdminLoadTask on a
 * new thread. The static fillSettings later puts reported values into the views and builds each
 * spinner's option list on first use. save checks field lengths, then hands off to AdminSaveTask
 * the same way, and the two static dialog builders pass the page to their confirm and cancel
 * listener classes.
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
import com.sydalia.ui.OccupyView;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.common.ViewFactory;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.zennora.set.TextSpinnerAdapter;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

/**
 * 系统设置页面
 */
public class SettingAdminSetting extends MTSCmnLayout_WithScroll implements Updatable {

	/**
	 * Both fields are read by save and written by fillSettings, and each is limited through
	 * AppUtils.setMaxLength(…, 32) in the constructor.
	 */
	EditText usernameField;
	EditText passwordField;
	/**
	 * These stay null until the first fillSettings call and then mark the option lists as built,
	 * so later calls only move the selection; timeoutAdapter also stays null when neither product
	 * check matches.
	 */
	TextSpinnerAdapter timeoutAdapter;
	TextSpinnerAdapter powerSaveAdapter;


	/**
	 * Starting size handed to ViewFactory.fitTextSizeInWidth; the constructor replaces it, and
	 * applyTextStyle, findlabelWidth and the adapters all read the fitted value.
	 */
	int textSize = 15;
	Spinner timeoutSpinner;
	/**
	 * powerSaveSpinner is created only when AppUtils.isProdLte() is true and is otherwise null,
	 * which fillSettings checks before touching it.
	 */
	Spinner powerSaveSpinner;
	LinearLayout container;

	/**
	 * Static, so it is shared by every instance and holds the value from the most recently
	 * constructed page; findlabelWidth overwrites it before any row reads it.
	 */
	public static int labelWidth = 20;

	/**
	 * Empty override; all setup happens in the constructor.
	 */
	@Override
	public final void init() {
	}

	public SettingAdminSetting(Context context) {
		super(context);
		String longestTxt = "-RESET  FACTORY DEFAULT SETTING-";
		// Must run first: findlabelWidth and every applyTextStyle call read textSize, so fitting
		// it later would leave labels and fields at the starting size of 15.
		textSize = ViewFactory.fitTextSizeInWidth(getContext(), textSize,
				AppUtils.dpToPx(getContext(), 70), longestTxt);
		// Computed before any row is built because each label is given labelWidth through
		// AppUtils.setLinearWidth.
		findlabelWidth();
		int padding = AppUtils.dpToPx(getContext(), 10);

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// The inset is padding on the container itself, so the rows sit inside a container that
		// still fills its parent.
		container.setPadding(padding, padding, padding, padding);
		container.setLayoutParams(layoutParams);
		addView(container);

		// ///////用户名///////////////////
		LinearLayout usernameLayout = new LinearLayout(getContext());
		usernameLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(usernameLayout);
		TextView label = new TextView(getContext());
		applyTextStyle(label);
		label.setFocusableInTouchMode(true);
		label.setText("Login Username");
		// Every label gets the same labelWidth, so the input controls of all rows start at the
		// same horizontal position.
		AppUtils.setLinearWidth(label, labelWidth);
		usernameLayout.addView(label);
		usernameField = AppUtils.addEditText(usernameLayout);
		AppUtils.setMaxLength(usernameField, 32);
		applyTextStyle(usernameField);
		container.addView(usernameLayout);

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
		applyTextStyle(passwordField);
		// The password starts masked; the Show Password checkbox below is wired to
		// AdminCheckedListener with this page.
		AppUtils.setPasswordVisible(passwordField, false);
		AppUtils.setMaxLength(passwordField, 32);
		int spacing = AppUtils.dpToPx(getContext(), 10);
		passwordLayout.setPadding(0, spacing, 0, 0);
		container.addView(passwordLayout);

		// ////// show password ////
		LinearLayout showPasswordLayout = new LinearLayout(getContext());
		showPasswordLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(showPasswordLayout);
		label = new TextView(getContext());
		applyTextStyle(label);
		// The empty label still takes labelWidth, so the checkbox lines up under the password
		// field instead of at the row's left edge.
		label.setText("");
		AppUtils.setLinearWidth(label, labelWidth);
		showPasswordLayout.addView(label);
		CheckBox showPassword = new CheckBox(getContext());
		applyTextStyle(showPassword);
		showPassword.setText("Show Password");
		showPassword.setOnCheckedChangeListener(new AdminCheckedListener(this));
		showPasswordLayout.addView(showPassword);

		showPasswordLayout.setPadding(0, spacing, 0, 0);
		container.addView(showPasswordLayout);

		// ////// login timeout 登录超时///////
		final LinearLayout loginTimeoutLayout = new LinearLayout(getContext());
		loginTimeoutLayout.setGravity(Gravity.CENTER_VERTICAL);
		AppUtils.setMatchWidthWrapHeight(loginTimeoutLayout);
		label = new TextView(getContext());
		applyTextStyle(label);
		label.setText("Login Timeout");
		AppUtils.setLinearWidth(label, labelWidth);
		loginTimeoutLayout.addView(label);

		timeoutSpinner = new Spinner(getContext());
		timeoutSpinner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		loginTimeoutLayout.addView(timeoutSpinner);

		spacing = AppUtils.dpToPx(getContext(), 10);
		loginTimeoutLayout.setPadding(0, spacing, 0, 0);
		container.addView(loginTimeoutLayout);

		//////// device Power Save///////////////
		if (AppUtils.isProdLte()) {
			final LinearLayout powerSaveLayout = new LinearLayout(
					getContext());
			powerSaveLayout.setGravity(Gravity.CENTER_VERTICAL);
			AppUtils.setMatchWidthWrapHeight(powerSaveLayout);
			label = new TextView(getContext());
			applyTextStyle(label);
			label.setText("Device Power Save");
			AppUtils.setLinearWidth(label, labelWidth);
			powerSaveLayout.addView(label);

			powerSaveSpinner = new Spinner(getContext());
			powerSaveSpinner.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			powerSaveLayout.addView(powerSaveSpinner);

			spacing = AppUtils.dpToPx(getContext(), 10);
			powerSaveLayout.setPadding(0, spacing, 0, 0);
			container.addView(powerSaveLayout);

		}


		//////// apply///////////////// 
		LinearLayout row = new LinearLayout(getContext());
		spacing = AppUtils.dpToPx(getContext(), 10);
		row.setPadding(0, spacing, 0, 0);

		AppUtils.setMatchWidthWrapHeight(row);
		// The apply button's click goes to AdminRefreshClickListener with this page.
		ColorButton applyButton = Theme.createButton(getContext());
		applyButton.setText(RouterConfig
				.getStringRes(getContext(), R.string.apply));
		AppUtils.setWrapContent(applyButton);
		row.setGravity(Gravity.RIGHT);
		row.addView(applyButton);
		container.addView(row);
		applyButton.setOnClickListener(new AdminRefreshClickListener(this));

		// Two 10dp spacers with a 1dp line between them separate the form from the reset buttons.
		int spaceHeight = AppUtils.dpToPx(getContext(), 10);
		OccupyView topSpace = new OccupyView(getContext(), 1, spaceHeight);
		container.addView(topSpace);
		// 分割线
		LinearLayout split1 = new LinearLayout(getContext());

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				AppUtils.dpToPx(getContext(), 1));
		split1.setLayoutParams(lp);
		// The line colour depends on Theme.brand: dark grey for the Vendor value checked here,
		// light grey for every other brand.
		if (Theme.brand == Vendor.ZTE_MTS) {
			split1.setBackgroundColor(0xff444444);
		} else
			split1.setBackgroundColor(0xffc8c8c8);
		container.addView(split1);

		OccupyView bottomSpace = new OccupyView(getContext(), 1, spaceHeight);
		container.addView(bottomSpace);

		LinearLayout resetLine = new LinearLayout(getContext());
		resetLine.setOrientation(LinearLayout.HORIZONTAL);
		ColorButton resetButton = Theme.createButton(getContext());
		resetButton.setTextSize(textSize);
		resetButton.setText("RESET");
		resetButton.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// INVISIBLE rather than GONE keeps the RESET button's space, so the factory button keeps
		// its position and width on that product.
		if (AppUtils.isProd6600()) {
			resetButton.setVisibility(View.INVISIBLE);
		}
		OccupyView space = new OccupyView(getContext());
		space.setSpaceWidth(AppUtils.dpToPx(getContext(), 10));
		space.setSpaceHeight(1);
		final ColorButton factoryButton = Theme
				.createButton(getContext());
		factoryButton.setTextSize(textSize);
		factoryButton.setSingleLine();
		// MATCH_PARENT in a horizontal row makes the factory button fill whatever width is left
		// after the RESET button and the 10dp spacer.
		factoryButton.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		factoryButton.setText("FACTORY DEFAULT SETTING");
		resetLine.addView(resetButton);
		resetLine.addView(space);
		resetLine.addView(factoryButton);
		container.addView(resetLine);
		// The RESET click goes to AdminSaveClickListener and the factory click to
		// AdminRestoreClickListener, each given this page.
		resetButton.setOnClickListener(new AdminSaveClickListener(this));
		factoryButton.setOnClickListener(new AdminRestoreClickListener(this));
		// Closes the dialogs DialogHelper tracks before opening the blocking wait dialog, then
		// runs AdminLoadTask on its own thread so the work is off the UI thread.
		DialogHelper.dismissAll();
		Context progressContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(progressContext);
		new Thread(new AdminLoadTask(this)).start();
	}


	/**
	 * Shared styling for every label, field and checkbox: black text at the fitted textSize, and
	 * single-line entry for EditText fields only.
	 */
	private void applyTextStyle(TextView tv) {
		tv.setTextColor(0xff000000);
		tv.setTextSize(textSize);
		if (tv instanceof EditText) {
			tv.setSingleLine();
		}
	}

	/**
	 * Measures the longest label text on this page in bold at textSize converted from sp to px,
	 * then adds 10dp of gap. Adding 0.5 before the int cast rounds to the nearest pixel; e.g. a
	 * measured 120.3px plus 20px gives 140.8, stored as 141.
	 */
	private void findlabelWidth() {
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(),
				textSize));
		String labelStr = "Device Power Save:";
		labelWidth =(int) (paint.measureText(labelStr)+ AppUtils.dpToPx(getContext(), 10)+0.5f);
	}

	/**
	 * Asks before a reset: confirm hands the page to ResetConfirmListener and cancel to
	 * ConfirmCancelListener. It creates and shows a dialog, so it must run on the UI thread.
	 */
	static void showResetDialog(SettingAdminSetting setting) {
		new AlertDialog.Builder(setting.getContext())
				.setMessage("The device will be reset,Do you want to continue?")
				.setPositiveButton(R.string.confirm, new ResetConfirmListener(setting))
				.setNegativeButton(R.string.cancel, new ConfirmCancelListener(setting))
				.create().show();
	}

	/**
	 * Writes the credentials into the fields, builds the timeout options once per product type,
	 * then maps the timeout and powerSave strings to spinner positions. It touches views, so it
	 * must run on the UI thread. A null or non-numeric timeout throws inside the try and leaves
	 * the timeout selection unchanged.
	 */
	static void fillSettings(SettingAdminSetting setting, String username, String password,
			String timeout, String powerSave) {
		// Default position 1, kept on the 6600 path when no case below replaces it, for example
		// when minutes is 3.
		int timeoutIndex = 1;
		setting.usernameField.setText(username);
		setting.passwordField.setText(password);
		ArrayList<String> timeoutOptions = new ArrayList<>();
		// Options are built only when no adapter exists yet, so a second fill keeps the existing
		// list; the two product checks give different four-entry lists, and the position mapping
		// below depends on which one was built.
		if (setting.timeoutAdapter == null) {
			if (AppUtils.isProdLte()) {
				timeoutOptions.add("1 Min");
				timeoutOptions.add("5 Min");
				timeoutOptions.add("10 Min");
				timeoutOptions.add("15 Min");
				setting.timeoutAdapter = new TextSpinnerAdapter(timeoutOptions, setting.textSize,
						setting.getContext());
				setting.timeoutSpinner.setAdapter(setting.timeoutAdapter);
			} else if (AppUtils.isProd6600()) {
				timeoutOptions.add("1 Min");
				timeoutOptions.add("3 Min");
				timeoutOptions.add("5 Min");
				timeoutOptions.add("10 Min");
				setting.timeoutAdapter = new TextSpinnerAdapter(timeoutOptions, setting.textSize,
						setting.getContext());
				setting.timeoutSpinner.setAdapter(setting.timeoutAdapter);
			}
		}
		// map the reported timeout to the index of the matching option
		try {
			if (AppUtils.isProdLte()) {
				// The value divided by 5 is the position: "10" gives 2 (10 Min), "15" gives 3, "1"
				// gives 0, and "20" gives 4, which is past the four entries and falls back to 0.
				int index = Integer.valueOf(timeout).intValue() / 5;
				int selection = index < 0 || index >= setting.timeoutSpinner.getCount() ? 0 : index;
				setting.timeoutSpinner.setSelection(selection, true);
			} else if (AppUtils.isProd6600()) {
				// Here the value is divided by 60 first: "60" gives 1 and index 0, "180" gives 3
				// and keeps the default index 1 (3 Min), "300" gives 5 and index 2, and "600"
				// gives 10 and index 3; a quotient below 0 or above 10 selects 0.
				int minutes = Integer.valueOf(timeout).intValue() / 60;
				if (minutes >= 0 && minutes <= 10) {
					if (minutes == 1) {
						timeoutIndex = 0;
					} else if (minutes != 3) {
						timeoutIndex = minutes == 5 ? 2 : minutes == 10 ? 3 : minutes;
					}
				} else {
					timeoutIndex = 0;
				}
				setting.timeoutSpinner.setSelection(timeoutIndex, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs only when a powerSave value arrived and the power-save row exists; its five options
		// are built once, like the timeout list.
		if (powerSave != null && setting.powerSaveSpinner != null) {
			ArrayList<String> powerSaveOptions = new ArrayList<>();
			if (setting.powerSaveAdapter == null) {
				powerSaveOptions.add("OFF");
				powerSaveOptions.add("10 Min");
				powerSaveOptions.add("20 Min");
				powerSaveOptions.add("30 Min");
				powerSaveOptions.add("40 Min");
				setting.powerSaveAdapter = new TextSpinnerAdapter(powerSaveOptions, setting.textSize,
						setting.getContext());
				setting.powerSaveSpinner.setAdapter(setting.powerSaveAdapter);
			}
			try {
				// The value divided by 10 is the position: "0" gives OFF, "30" gives 3 (30 Min),
				// and "50" gives 5, past the last entry, so 0; a non-numeric value is caught and
				// leaves the selection as it was.
				int index = Integer.valueOf(powerSave).intValue() / 10;
				int selection = index < 0 || index >= setting.powerSaveSpinner.getCount() ? 0 : index;
				setting.powerSaveSpinner.setSelection(selection, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Asks before a factory default restore: confirm hands the page to RestoreConfirmListener and
	 * cancel to CancelDialogListener.
	 */
	static void showFactoryResetDialog(SettingAdminSetting setting) {
		new AlertDialog.Builder(setting.getContext())
				.setMessage("All the device setting will be reset to factory default setting,Do you want to continue?")
				.setPositiveButton(R.string.confirm, new RestoreConfirmListener(setting))
				.setNegativeButton(R.string.cancel, new CancelDialogListener(setting))
				.create().show();
	}

	@Override
	public final void attachActionBar(ActionBar bar) {
		bar.setTitle("System Settings");
	}

	/**
	 * Checks the username first, then the password; each must measure at least 5 by
	 * AppUtils.getUtf8Length, and the first failure shows a toast and returns without a wait
	 * dialog. Otherwise it opens the blocking wait dialog and runs AdminSaveTask on a new thread
	 * with this page. Example: "admin" (5) passes, while "adm" (3) stops with "Username too
	 * short".
	 */
	public final void save() {
		if (AppUtils.getUtf8Length(usernameField.getText().toString()) < 5) {
			Toast.makeText(getContext(), "Username too short", Toast.LENGTH_SHORT).show();
			return;
		} else if (AppUtils.getUtf8Length(passwordField.getText().toString()) < 5) {
			Toast.makeText(getContext(), "Password too short", Toast.LENGTH_SHORT).show();
			return;
		} else {
			Context context = getContext();
			getContext().getString(R.string.please_wait);
			DialogHelper.showWaitDialogBlocking(context);
			new Thread(new AdminSaveTask(this)).start();
		}
	}

}
