/*
 * Builds a storage-settings form with username and password inputs, a three-option storage mode
 * spinner, and an address row that starts hidden. The constructor shows a blocking wait dialog and
 * starts StorageSettingLoadTask; applySettings then fills the form from SettingCache and the
 * values passed in, and shows the address row only for mode "2". apply() requires both inputs to
 * reach 5 UTF-8 bytes before it starts StorageSettingSaveTask. dispatchTouchEvent consumes a
 * touch-down while the soft keyboard appears open and hides the keyboard instead of delivering it.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SettingStorageSetting
		extends WdgLinearLayout
		implements Updatable {

	public static int		   labelWidth		  = 20;

	EditText					usernameInput;
	EditText					passwordInput;
	Spinner					 storageModeSpinner;
	TextSpinnerAdapter			   storageModeAdapter;
	TextView					addressLabel;
	LinearLayout				addressRow;

	/**
	 * Set to true again just before each programmatic spinner selection in applySettings.
	 */
	boolean					 selectionLoaded	 = true;
	int						 textSize			= 15;
	/**
	 * applySettings stores the final mode string here, for example "0" when state is "2"; it
	 * starts as "1".
	 */
	String					  storageUsername	 = "1";
	/**
	 * applySettings stores the password argument here; it starts as "1".
	 */
	String					  storagePassword	 = "1";

	public SettingStorageSetting(Context context) {
		super(context);

		this.textSize = com.sydalia.ui.common.ViewFactory.fitTextSizeInWidth(
			getContext(),
			this.textSize,
			com.sydalia.ui.AppUtils.dpToPx(getContext(), 25f),
			"-Storage Password:--Network-disconnected-"
		);

		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(com.sydalia.ui.AppUtils.spToPx(getContext(), (float) this.textSize));
		// Width of a cut sample label in bold at the fitted size, plus 10dp, rounded to the
		// nearest pixel.
		labelWidth = (int) (paint.measureText("Storage Passwo") + com.sydalia.ui.AppUtils.dpToPx(getContext(), 10f) + .5f);
		com.sydalia.ui.AppUtils.dpToPx(getContext(), 10f);

		setOrientation(LinearLayout.VERTICAL);

		usernameInput = ViewFactory.addInputField(
			contentLayout,
			this.context.getString(R.string.storagesetting_storageusername),
			32,
			false
		);

		passwordInput = ViewFactory.addInputField(
			contentLayout,
			this.context.getString(R.string.storagesetting_storagepassword),
			32,
			true
		);

		storageModeSpinner = ViewFactory.addSpinner(
			contentLayout,
			this.context.getString(R.string.storagesetting_storagemode)
		);

		// List order fixes the spinner positions 0, 1 and 2, which applySettings selects by the
		// numeric mode value.
		ArrayList<String> options = new ArrayList<String>();
		options.add(getContext().getResources().getString(R.string.w_storagelocal));
		options.add(getContext().getResources().getString(R.string.w_storagewifi));
		options.add(getContext().getResources().getString(R.string.w_storageinternet));

		storageModeAdapter = new TextSpinnerAdapter(options, this.textSize, getContext());
		storageModeSpinner.setAdapter(storageModeAdapter);
		storageModeSpinner.setOnItemSelectedListener(new StorageModeSelectListener(this));

		addressLabel = ViewFactory.addSmallLabelValueRow(
			contentLayout,
			this.context.getString(R.string.storagesetting_storageaddress)
		);
		// Takes the label's parent row so the whole row can be hidden; it stays GONE until
		// applySettings sees mode "2".
		addressRow = (LinearLayout) addressLabel.getParent();

		addressRow.setVisibility(View.GONE);

		View applyButton = ViewFactory.addDefaultButton(bottomLayout, this.context.getString(R.string.apply));
		applyButton.setOnClickListener(new StorageSettingClickListener(this));

		DialogHelper.dismissAll();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(getContext());
		new Thread(new StorageSettingLoadTask(this)).start();
	}

	// Fills the form with the loaded values; a state of "2" forces the first storage mode.
	static void applySettings(SettingStorageSetting setting, String state, String password, String address, String mode) {
		// Null cache values leave the inputs as they are.
		if (SettingCache.rloginUsername != null) {
			setting.usernameInput.setText(SettingCache.rloginUsername);
		}
		if (SettingCache.rloginPwd != null) {
			setting.passwordInput.setText(SettingCache.rloginPwd);
		}
		// State "2" forces position 0 and rewrites mode to "0", so state "2" with mode "2" still
		// hides the address row.
		if (state.equals("2")) {
			setting.selectionLoaded = true;
			setting.storageModeSpinner.setSelection(0, true);
			mode = "0";
		} else {
			try {
				// A non-numeric mode is logged and leaves the spinner where it was, but the string
				// is still used for the "2" check below.
				int intValue = Integer.valueOf(mode);
				setting.selectionLoaded = true;
				setting.storageModeSpinner.setSelection(intValue, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mode.equals("2")) {
			setting.addressRow.setVisibility(View.VISIBLE);
			if (!address.equals("-") && !address.equals("-1")) {
				setting.addressLabel.setText("http://" + address);
			} else {
				setting.addressLabel.setText(setting.getContext().getResources()
						.getString(R.string.storagesetting_storageaddress_disconnected));
			}
		} else {
			setting.addressRow.setVisibility(View.GONE);
		}
		setting.storageUsername = mode;
		setting.storagePassword = password;
	}

	@Override
	public final void init() {
	}

	public final void apply() {
		// The username is checked first, so "abcd" (4 bytes) shows only the username toast and the
		// password is not checked.
		if (com.sydalia.ui.AppUtils.getUtf8Length(usernameInput.getText().toString()) < 5) {
			Toast.makeText(getContext(), com.sydalia.ui.RouterConfig.getStringRes(getContext(), R.string.storagesetting_storageusername_errorshort), Toast.LENGTH_SHORT).show();
		} else if (com.sydalia.ui.AppUtils.getUtf8Length(passwordInput.getText().toString()) < 5) {
			Toast.makeText(getContext(), RouterConfig.getStringRes(getContext(), R.string.storagesetting_storagepassword_errorshort), Toast.LENGTH_SHORT).show();
		} else {
			getContext().getString(R.string.please_wait);
			DialogHelper.showWaitDialogBlocking(getContext());
			new Thread(new StorageSettingSaveTask(this)).start();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		// Action 0 is ACTION_DOWN; every other action goes to the default branch.
		switch (ev.getAction()) {
		case 0: {
			int height = ((Activity) context).getWindow().getDecorView().getHeight();
			Rect disp = new Rect();
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(disp);
			// Treats the keyboard as open when the space below the visible frame exceeds the
			// navigation bar height; for example a height of 2000, a bottom of 1200 and a bar of
			// 100 give 800 > 100.
			boolean shown = (height - disp.bottom > ViewUtils.navigationBarHeight(context));
			if (shown) {
				ViewUtils.hideKeyboard(contentLayout, usernameInput, passwordInput);
				// Returning true consumes this touch-down, so the views under the finger do not
				// receive it.
				ret = true;
				break;
			}
			// keyboard hidden: falls through to the normal dispatch
		}
		// Handles every non-down action and any touch-down while the keyboard is closed.
		default:
			ret = super.dispatchTouchEvent(ev);
			break;
		}
		return ret;
	}

}
