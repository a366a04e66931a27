/*
 * Builds the SIM PIN settings screen: an operation spinner, a PIN or PUK field, a new-PIN row, a
 * red status line and an apply button. The constructor caches localized operation names in static
 * fields, shows a wait dialog and starts LoadPinTask on a background thread. showPinStatus then
 * fills the spinner with the operations the reported state allows. On apply, submitPin matches the
 * selected spinner text against those same static strings to pick which fields to check, and only
 * when the checks pass does it show the wait dialog and start SubmitPinTask on another thread.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.zennora.set.TextSpinnerAdapter;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SetPinLayout extends WdgLinearLayout implements Updatable {
	EditText pinCodeInput;
	EditText newPinInput;
	TextView statusText;
	LinearLayout newPinRow;
	Spinner operatorSpinner;
	TextSpinnerAdapter adapter;
	/**
	 * Bold width of "PIN Operation   " at textSize sp plus 10 dp, recomputed by every constructor;
	 * being static, the last screen built sets it for every reader.
	 */
	public static int pinTextWidth = 20;

	TextView pinCodeLabel, newPinLabel; 
	int textSize = 15;
	/**
	 * Each constructor overwrites the five static operation names. They serve both as spinner
	 * items and as the keys submitPin compares the selected text with, so a selection only matches
	 * when it came from these same fields.
	 */
	public static String pinEnabledText = null;
	public static String pinDisabledText = null;
	public static String pinChangeText = null;
	public static String pinPukLockedText = null;
	public static String pinVerifyText = null;

	public SetPinLayout(Context context) {
		super(context);
		
		pinEnabledText = context.getResources().getString(R.string.w_pinenabled);
		pinDisabledText = context.getResources().getString(R.string.w_pindisabled);
		pinChangeText = context.getResources().getString(R.string.w_pinchange);
		pinPukLockedText = context.getResources().getString(R.string.w_pinpuklocked);
		pinVerifyText = context.getResources().getString(R.string.w_pinverify);

		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize( AppUtils.spToPx(getContext(), textSize));
		// Adding 0.5f before the cast rounds to the nearest pixel instead of truncating, so 183.6
		// becomes 184.
		pinTextWidth = (int) (paint.measureText("PIN Operation   ") + AppUtils.dpToPx(getContext(), 10) + 0.5f);
		AppUtils.dpToPx(getContext(), 10);
		
		setOrientation(LinearLayout.VERTICAL);

		// PIN Operation
		operatorSpinner = ViewFactory.addSpinner(contentLayout, this.context.getString(R.string.pinsetting_pinoperator));
		operatorSpinner.setOnItemSelectedListener(new PinModeSelectedListener(SetPinLayout.this));
		
		// PIN Code
		pinCodeInput = ViewFactory.addInputField(contentLayout, this.context.getString(R.string.pinsetting_pincode), 8, false);
		// Rows from addInputField keep their label at child 0; showErrorLabel relies on an error
		// label at child 2 of the same row.
		pinCodeLabel = (TextView) ((ViewGroup) pinCodeInput.getParent()).getChildAt(0);
		pinCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The field is numeric and capped at 8 characters, so submitPin only has to check the
		// lower bound for a PIN and the 4 to 8 range for a PUK.
		AppUtils.setMaxLength(pinCodeInput, 8);
		
		// New PIN code
		newPinInput = ViewFactory.addInputField(contentLayout, this.context.getString(R.string.pinsetting_pincode), 8, false);
		// Keeping the whole row lets showPinStatus hide or show the label, the field and the error
		// label together.
		newPinRow = (LinearLayout)newPinInput.getParent();
		newPinLabel = (TextView) ((ViewGroup) newPinInput.getParent()).getChildAt(0);
		newPinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		AppUtils.setMaxLength(newPinInput, 8);

		LinearLayout ln = contentLayout;
		Resources res = this.getContext().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();

		// status field
		TextView label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		label.setTextSize(15);
		label.setTextColor(Color.RED);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
		// Converts 15 dp to pixels with rounding: at density 2.0 this is (int) 30.5, which is 30.
		layoutParams.topMargin = (int) (15 * dm.density + 0.5f);
		ln.addView(label, layoutParams);
		statusText = label;
		
		// submit
		Button submitBtn = ViewFactory.addDefaultButton(bottomLayout, this.context.getString(R.string.apply));
		submitBtn.setOnClickListener(new PinSubmitClickListener(SetPinLayout.this));
		contentLayout.setFocusable(true);
		contentLayout.setOnClickListener(new PinActionClickListener(SetPinLayout.this));

		// Closes any dialog still open before the wait dialog appears; loadPinStatus returns at
		// once because the status is read on a separate thread.
		DialogHelper.dismissAll();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialog(getContext());
		loadPinStatus();
	}
	
	/**
	 * Makes the error TextView at child 2 of the input's row visible and returns it; the row needs
	 * at least three children, as rows from addInputField have.
	 */
	private static TextView showErrorLabel(EditText input){
		TextView label = (TextView) ((ViewGroup) input.getParent()).getChildAt(2);
		label.setVisibility(View.VISIBLE);
		return label;
	}

	// state: 0 = PIN disabled, 1 = PIN enabled, 2 = PIN verification required, 3 = PUK locked
	void showPinStatus(String state, String pinAttempts, String pukAttempts) {
		// The state string is parsed with Integer.valueOf, so a null or non-numeric state lands in
		// the NumberFormatException handler, while numbers other than 0 to 3 reach default and
		// leave the screen unchanged. Because it changes views, it must run on the UI thread.
		// Example: state "1" with pinAttempts "3" offers the disable and change operations and
		// shows the remaining-attempts text followed by 3.
		try {
			switch (Integer.valueOf(state)) {
				case 0: {
					pinCodeInput.setHint(context.getString(R.string.pinsetting_pincode_hint));
					pinCodeLabel.setText(context.getString(R.string.pinsetting_pincode));
					View[] views = {newPinRow};
					for (int i = 0; i < views.length; i++) {
						views[i].setVisibility(View.GONE);
					}
					// The adapter is built on first use and reused afterwards; setAdapter is
					// called again in both branches so the spinner picks up the replaced items.
					ArrayList<String> items = new ArrayList<>();
					items.add(pinEnabledText);
					if (adapter == null) {
						adapter = new TextSpinnerAdapter(items, textSize, getContext());
						operatorSpinner.setAdapter(adapter);
					} else {
						adapter.updateItems(items, getContext());
						operatorSpinner.setAdapter(adapter);
					}
					// Only this state shows "NaN" for a "-" attempt count; the other states keep
					// whatever status text was there before.
					if (!pinAttempts.equals("-")) {
						statusText.setText(String.valueOf(RouterConfig.getStringRes(getContext(),
								R.string.pinsetting_remainingofattempts)) + pinAttempts);
						break;
					}
					statusText.setText(String.valueOf(RouterConfig.getStringRes(getContext(),
							R.string.pinsetting_remainingofattempts)) + "NaN");
					break;
				}
				case 1: {
					pinCodeInput.setHint(RouterConfig.getStringRes(getContext(), R.string.pinsetting_pincode_hint));
					pinCodeLabel.setText(RouterConfig.getStringRes(getContext(), R.string.pinsetting_pincode));
					newPinRow.setVisibility(View.GONE);
					ArrayList<String> items = new ArrayList<>();
					items.add(pinDisabledText);
					items.add(pinChangeText);
					if (adapter == null) {
						adapter = new TextSpinnerAdapter(items, textSize, getContext());
						operatorSpinner.setAdapter(adapter);
					} else {
						adapter.updateItems(items, getContext());
						operatorSpinner.setAdapter(adapter);
					}
					if (!pinAttempts.equals("-")) {
						statusText.setText(String.valueOf(RouterConfig.getStringRes(getContext(),
								R.string.pinsetting_remainingofattempts)) + pinAttempts);
					}
					break;
				}
				case 2: {
					pinCodeInput.setHint(RouterConfig.getStringRes(getContext(), R.string.pinsetting_pincode_hint));
					pinCodeLabel.setText(RouterConfig.getStringRes(getContext(), R.string.pinsetting_pincode));
					newPinRow.setVisibility(View.GONE);
					ArrayList<String> items = new ArrayList<>();
					items.add(pinVerifyText);
					if (adapter == null) {
						adapter = new TextSpinnerAdapter(items, textSize, getContext());
						operatorSpinner.setAdapter(adapter);
					} else {
						adapter.updateItems(items, getContext());
						operatorSpinner.setAdapter(adapter);
					}
					if (!pinAttempts.equals("-")) {
						statusText.setText(String.valueOf(RouterConfig.getStringRes(getContext(),
								R.string.pinsetting_remainingofattempts)) + pinAttempts);
					}
					break;
				}
				// In the PUK state the first field takes the PUK and the new-PIN row appears for
				// the replacement PIN; the count shown is pukAttempts, not pinAttempts.
				case 3: {
					pinCodeInput.setHint(context.getString(R.string.pinsetting_pukcode_hint));
					newPinInput.setHint(context.getString(R.string.pinsetting_pincode_hint));
					pinCodeLabel.setText(RouterConfig.getStringRes(getContext(), R.string.pinsetting_pukcode));
					newPinLabel.setText(RouterConfig.getStringRes(getContext(), R.string.pinsetting_newpincode));
					newPinRow.setVisibility(View.VISIBLE);
					ArrayList<String> items = new ArrayList<>();
					items.add(pinPukLockedText);
					if (adapter == null) {
						adapter = new TextSpinnerAdapter(items, textSize, getContext());
						operatorSpinner.setAdapter(adapter);
					} else {
						adapter.updateItems(items, getContext());
						operatorSpinner.setAdapter(adapter);
					}
					if (!pukAttempts.equals("-")) {
						statusText.setText(String.valueOf(RouterConfig.getStringRes(getContext(),
								R.string.pinsetting_remainingofattempts)) + pukAttempts);
					}
					break;
				}
				default:
					break;
			}
		} catch (NumberFormatException ex) {
			// A state that cannot be parsed shows a confirm dialog whose action runs
			// FinishActivityTask. Other exceptions, such as a null attempt count, are only
			// printed, and any views the switch already changed stay changed.
			com.sydalia.ui.common.ViewFactory.showConfirmDialog(RouterConfig.getStringRes(getContext(), R.string.pinsetting_simontexistwarning),
					getContext(), new FinishActivityTask(SetPinLayout.this));
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Hides the keyboard for the content layout and both PIN fields.
	 */
	void hideSoftInput() {
		ViewUtils.hideKeyboard(contentLayout, pinCodeInput, newPinInput);
	}
	
	/**
	 * Returns immediately; each call starts a new thread running LoadPinTask, so repeated calls
	 * can overlap.
	 */
	public final void loadPinStatus() {
		new Thread(new LoadPinTask(SetPinLayout.this)).start();
	}
	@Override
	public final void init() {
	}
	public final void submitPin(){
		// With no adapter yet, no status has been shown and the tap does nothing.
		if (adapter != null) {
			// check for PIN
			String mode = adapter.getSelectedText();

			// The branches are tested in order against the exact text of the selected item; a
			// selection that matches none of them skips validation and goes straight to
			// submitting.
			if (mode.equals(SetPinLayout.pinEnabledText)     ||
					mode.equals(SetPinLayout.pinDisabledText)||
					mode.equals( SetPinLayout.pinVerifyText )	) {
				if (pinCodeInput.getText().toString().length() < 4) {
					TextView label = showErrorLabel(pinCodeInput);
					label.setText(context.getString(R.string.pinsetting_pincode_errorshort));
					return;
				}
			} else if (mode.equals(SetPinLayout.pinChangeText)) {
				// Both fields are checked before returning so every short field shows its error at
				// once; for example PIN "12" with an empty new PIN gives subError 2 and two
				// visible error labels.
				int subError = 0;
				if (pinCodeInput.getText().toString().length() < 4) {
					TextView label = showErrorLabel(pinCodeInput);
					label.setText(context.getString(R.string.pinsetting_pincode_errorshort));
					subError++;
				}
				if (newPinInput.getText().toString().length() < 4) {
					TextView label = showErrorLabel(newPinInput);
					label.setText(context.getString(R.string.pinsetting_pincode_errorshort));
					subError++;
				}
				if (subError > 0) {
					return;
				}
			} else if (mode.equals(SetPinLayout.pinPukLockedText)) {// check for PUK
				int subError = 0;
				int pukLength = pinCodeInput.getText().toString().length();
				// A PUK must be 4 to 8 digits, so "123" fails the lower bound.
				if (pukLength > 8 || pukLength < 4) {
					TextView label = showErrorLabel(pinCodeInput);
					label.setText(context.getString(R.string.pinsetting_pukcode_errorlength));
					subError++;
				}
				if (newPinInput.getText().toString().length() < 4) {
					TextView label = showErrorLabel(newPinInput);
					label.setText(context.getString(R.string.pinsetting_pincode_errorshort));
					subError++;
				}
				if (subError > 0) {
					return;
				}
			} 

			getContext().getString(R.string.please_wait);
			// Only input that passed the checks above reaches this point; the wait dialog is shown
			// before SubmitPinTask starts on a new thread.
			DialogHelper.showWaitDialog(getContext());
			
			new Thread(new SubmitPinTask(SetPinLayout.this)).start();
		}
	}
	
}
