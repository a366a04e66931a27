/*
 * Admin settings form with username and password fields, login-timeout and power-save spinners,
 * and apply, reset and factory-default buttons. The constructor shows a blocking wait dialog and
 * starts LoadSysSettingsTask. fillFields maps the returned numeric strings onto spinner positions.
 * submitLogin checks field lengths before starting SaveAdminSettingsTask, and the two reset
 * dialogs hand confirmation to their own listeners. labelWidthUnits is static and reset by each
 * constructor.
 */
package com.zennora.set;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.Main.Updatable;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SettingAdminSetting extends WdgLinearLayout implements Updatable {
	
	public SettingAdminSetting(Context context) {
		super(context);
		// Label width is measured from the longest label text.
		Paint paint = new Paint();
		// The label width is the bold width of a fixed sample string at textSize sp, plus 10 dp,
		// rounded by adding 0.5 and truncating. For example, 180.6 px of text plus 20 px gives
		// (int)201.1 = 201. The result is stored in the static labelWidthUnits as pixels.
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), (float) this.textSize));
		String calculator = "Perangkat Hemat Daya  ";
		float width = paint.measureText(calculator);
		// Margin as well
		labelWidthUnits = (int)(width + AppUtils.dpToPx(getContext(), 10.0F) + 0.5f);

		AppUtils.dpToPx(getContext(), 10.0F);
		setOrientation(LinearLayout.VERTICAL);

		ScreenInfo sinfo = ScreenInfo.getInstance(this.context);
		
		// Both fields receive the same limit argument of 32; only the last flag differs between
		// them.
		usernameField = ViewFactory.addInputField(contentLayout, RouterConfig.getStringRes(getContext(), R.string.adminsetting_loginusername), 32, false);
		passwordField = ViewFactory.addInputField(contentLayout, RouterConfig.getStringRes(getContext(), R.string.adminsetting_loginpassword), 32, true);
		loginTimeoutSpinner = ViewFactory.addSpinner(contentLayout, RouterConfig.getStringRes(getContext(), R.string.adminsetting_logintimeout));
		powerSaveSpinner = ViewFactory.addSpinner(contentLayout, RouterConfig.getStringRes(getContext(), R.string.adminsetting_devicepowersave));
		
		LinearLayout buttonRow = new LinearLayout(this.context);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		buttonRow.setPadding(0, 0, sinfo.dp10, 0);
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.topMargin = sinfo.dp20;
		// The button row sits right-aligned 20 dp-units below the fields, and the second and third
		// buttons get a dp35 offset.
		itemLayoutParams.gravity = Gravity.RIGHT;
		contentLayout.addView(buttonRow, itemLayoutParams);
		ViewFactory.addImageItem(buttonRow, 0, 0, this.context.getString(R.string.apply), R.drawable.btn_r_apply, new AdminLoadClickListener(this));
		ViewFactory.addImageItem(buttonRow, 0, sinfo.dp35, this.context.getString(R.string.adminsetting_reset), R.drawable.btn_r_reset, new ReloadClickListener(this));
		ViewFactory.addImageItem(buttonRow, 0, sinfo.dp35, this.context.getString(R.string.adminsetting_factorydefaultsetting), R.drawable.btn_r_factorysetting, new AdminApplyClickListener(this));

		contentLayout.setFocusable(true);
		contentLayout.setOnClickListener(new AdminClickListener(this));
		
		// Request for settings.. 
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		// The wait dialog is up before the load thread starts, so it is already showing when any
		// result arrives.
		DialogHelper.showWaitDialogBlocking(waitContext);
		Thread thread = new Thread(new LoadSysSettingsTask(this));
		thread.start();
	}

	EditText usernameField, passwordField;
	Spinner loginTimeoutSpinner, powerSaveSpinner;
	int textSize = 15;
	
	TextSpinnerAdapter loginTimeoutAdapter;
	TextSpinnerAdapter powerSaveAdapter;

	String loginUsername = null, loginPassword = null;

	static void hideInput(SettingAdminSetting setting) {
		// Hides the keyboard for both text fields, using contentLayout as the reference view.
		ViewUtils.hideKeyboard(setting.contentLayout, setting.usernameField, setting.passwordField);
	}

	static void fillFields(SettingAdminSetting setting, String username, String password, String loginTimeout, String powerSave) {
		setting.usernameField.setText(username);
		setting.passwordField.setText(password);
		ArrayList<String> timeoutOptions = new ArrayList<>();
		// The adapter is built only on the first call; later calls reuse it, and the fresh list
		// made above stays empty.
		if (setting.loginTimeoutAdapter == null) {
			timeoutOptions.add("1 Min");
			timeoutOptions.add("5 Min");
			timeoutOptions.add("10 Min");
			timeoutOptions.add("15 Min");
			setting.loginTimeoutAdapter = new TextSpinnerAdapter(timeoutOptions, setting.textSize, setting.getContext());
			setting.loginTimeoutSpinner.setAdapter(setting.loginTimeoutAdapter);
		}
		try {
			// Timeout values are in steps of 5 minutes.
			int index = Integer.valueOf(loginTimeout).intValue() / 5;
			int selection = index < 0 || index >= setting.loginTimeoutSpinner.getCount() ? 0 : index;
			setting.loginTimeoutSpinner.setSelection(selection, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<String> powerSaveOptions = new ArrayList<>();
		if (setting.powerSaveAdapter == null) {
			powerSaveOptions.add("OFF");
			powerSaveOptions.add("10 Min");
			powerSaveOptions.add("20 Min");
			powerSaveOptions.add("30 Min");
			powerSaveOptions.add("40 Min");
			setting.powerSaveAdapter = new TextSpinnerAdapter(powerSaveOptions, setting.textSize, setting.getContext());
			setting.powerSaveSpinner.setAdapter(setting.powerSaveAdapter);
		}
		try {
			// Power save values are in steps of 10 minutes.
			int index = Integer.valueOf(powerSave).intValue() / 10;
			int selection = index < 0 || index >= setting.powerSaveSpinner.getCount() ? 0 : index;
			setting.powerSaveSpinner.setSelection(selection, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void showResetDialog(SettingAdminSetting setting) {
		String message = RouterConfig.getStringRes(setting.getContext(), R.string.adminsetting_reset_warning);
		// Only the positive button's AdminResetDialogClickListener acts on the reset.
		new AlertDialog.Builder(setting.getContext()).setMessage(message).setPositiveButton(R.string.confirm, new AdminResetDialogClickListener(setting))
			.setNegativeButton(R.string.cancel, new AdminDialogNoOpClickListener(setting)).create().show();
	}

	static void showFactoryResetDialog(SettingAdminSetting setting) {
		String message = RouterConfig.getStringRes(setting.getContext(), R.string.adminsetting_resetfactory_warning);
		// The factory-reset confirmation follows the same pattern, with
		// AdminRestoreDialogClickListener on the positive button.
		new AlertDialog.Builder(setting.getContext()).setMessage(message).setPositiveButton(R.string.confirm, new AdminRestoreDialogClickListener(setting))
			.setNegativeButton(R.string.cancel, new DialogNoOpListener(setting)).create().show();
	}

	public final void submitLogin() {
		// Each field needs an AppUtils.getUtf8Length of at least 5. The username is checked first,
		// so at most one toast shows per tap and nothing is sent.
		if (AppUtils.getUtf8Length(usernameField.getText().toString()) < 5) {
			Toast.makeText(getContext(), RouterConfig.getStringRes(getContext(), R.string.adminsetting_loginusername_errorshort), Toast.LENGTH_SHORT).show();
		} else if (AppUtils.getUtf8Length(passwordField.getText().toString()) < 5) {
			Toast.makeText(getContext(), RouterConfig.getStringRes(getContext(), R.string.adminsetting_loginpassword_errorshort), Toast.LENGTH_SHORT).show();
		} else {
			Context waitContext = getContext();
			getContext().getString(R.string.please_wait);
			// Unlike the blocking dialog in the constructor, this one uses showWaitDialog before
			// the save thread starts.
			DialogHelper.showWaitDialog(waitContext);
			Thread thread = new Thread(new SaveAdminSettingsTask(this));
			thread.start();
		}
	}
	
	public final void loadSettings() {
		// Starts LogoutTask on a new thread without showing a wait dialog.
		Thread thread = new Thread(new LogoutTask(this));
		thread.start();
	}

	@Override
	public final void init() {
	}
	
	/**
	 * Shared by all instances and overwritten in pixels by each constructor.
	 */
	public static int labelWidthUnits = 20;
}
