/*
 * Builds the WPS settings screen: an enable switch, a PBC row, and a PIN input with a next button.
 * The constructor builds the views, shows a blocking wait dialog and starts WpsMarkFetchTask on a
 * new thread. applyStatus and updateMode both route status into applyMode, which checks a radio
 * and sets which controls work. The PIN path validates the checksum and then runs PinWpsTask. The
 * PBC path shows a dialog that WpsStartTask, PbcCountdownTask and WpsEndPollTask share through
 * FlagHolder objects.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgDialogWait;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.FlagHolder;
import com.sydalia.ui.Main.ColorButton;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

public class SetWPSLayout extends WdgLinearLayout 
implements View.OnClickListener, Updatable {
	
	/**
	 * Static and shared by all instances: the bold width of "WPS   " at labelTextSize plus 10dp,
	 * rounded.
	 */
	public static int labelWidth = 20;
	
	
	int titleTextSize = 13;
	int labelTextSize = 15;
	int hintColor = 0xffc6c6c6;
	RadioGroup modeGroup;
	RadioButton disabledRadio;
	RadioButton enabledRadio;
	Button wpsButton;
	Button pbcButton;
	Button pinNextButton;
	EditText pinInput;
	
	
	ColorButton resetButton;
	ColorButton pinSubmitButton;
	ColorButton pbcStartButton;
	public SetWPSLayout(Context context) { 
		super(context);
		
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), labelTextSize));
		labelWidth = (int) (paint.measureText("WPS   ") 
				+ AppUtils.dpToPx(getContext(), 10) + 
				.5f);
		
		setOrientation(LinearLayout.VERTICAL);
		showCenteredView(ViewFactory.createTextView(context, 
				context.getString(R.string.wpssetting_wps_warning)));
		{
			// views[0] is the radio group, with children in labels order (disable, then enable);
			// views[1] is the button kept as wpsButton.
			View[] views = ViewFactory.addRadioRow(contentLayout, 
				 context.getString(R.string.wpssetting_wps),
				 context.getString(R.string.wpssetting_wps_notice), 
					new WpsBackClickListener(this), 
					new String[]{ 
						context.getString(R.string.wpssetting_wps_disable), 
				 		context.getString(R.string.wpssetting_wps_enable)});
			
			modeGroup 		= (RadioGroup) views[0];
			disabledRadio 	= (RadioButton)modeGroup.getChildAt(0);
			enabledRadio 	= (RadioButton)modeGroup.getChildAt(1);

			modeGroup.setOnCheckedChangeListener(new WpsCheckedChangeListener(this));
			wpsButton 		= (Button) views[1];
			pbcButton 		= ViewFactory.addArrowRow(contentLayout, 
				new WpsToggleClickListener(this), 
				context.getString(R.string.wpssetting_pbc),
				context.getString(R.string.wpssetting_pbc_detals));
			
			// views[0] is the PIN input and views[1] is its next button.
			views = ViewFactory.addEditTextRow(contentLayout, 
					context.getString(R.string.wpssetting_pin), new WpsCallDClickListener(this));
			pinInput 	= (EditText) views[0];
			pinNextButton 	= (Button) views[1];
			pinInput.addTextChangedListener(new WpsPinTextWatcher(this));
		}
		
		

		
		// Making the content focusable and clickable lets a tap on empty space be handled by
		// WpsRefreshClickListener.
		contentLayout.setFocusable(true);
		contentLayout.setOnClickListener(new WpsRefreshClickListener(this));
		
		DialogHelper.dismissAll();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(getContext());
			new Thread(new WpsMarkFetchTask(this)).start();
	}
	
	
	
	/**
	 * holderHolder links WpsStartTask and WpsEndPollTask. suangua links the stop button, the
	 * countdown task and the poll task. The dialog is not cancelable, so the back key does not close it.
	 */
	public static void showPbcDialog(final Context context) { 
		
		final int padding = AppUtils.dpToPx(context, 10);
		
		final FlagHolder holderHolder = new FlagHolder();
		holderHolder.flag = false;
		


		// The start thread is launched before the dialog is built, with holderHolder.flag set to
		// false.
		new Thread(new WpsStartTask(holderHolder)).start() ;
		
		
		
		final LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(context.getResources().getColor(R.color.smart_light_red));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		final TextView tv = new TextView(context);
		AppUtils.setMatchWidthWrapHeight(tv);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(15);
		
		tv.setTextColor(0xff000000);
		tv.setPadding(0, padding, 0, padding);
		
		final ColorButton button = com.sydalia.ui.style.Theme.createButton(context);
		AppUtils.setMatchWidthWrapHeight(button).setMargins(
				padding, 0, padding, padding);
		button.setText(RouterConfig.getStringRes(context, R.string.wpssetting_pbc_dialog_stop));

		layout.addView(tv); 
		layout.addView(button);
		
		
		
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		dialog.setView(layout);
		dialog.show();
		 
		// suangua.flag is set to false before the stop button listener, the countdown thread and
		// the poll thread receive it.
		final FlagHolder suangua= new FlagHolder();
		suangua.flag = false;

		button.setOnClickListener(new PbcStartListener(dialog, suangua));
		new Thread(new PbcCountdownTask(context, suangua, tv, dialog)).start();
		
		new Thread(new WpsEndPollTask(suangua, holderHolder, context, dialog)).start();
	}

	/**
	 * Unlike applyStatus, this skips the wifi and lock checks.
	 */
	static void updateMode(SetWPSLayout layout, String mode) {
		layout.applyMode(mode);
	}

	/**
	 * Controls follow the mode only when wifi is "1" and WPS is not locked ("1"). Otherwise
	 * everything is disabled whatever the mode is. pinNextButton is disabled too in that case.
	 */
	static void applyStatus(SetWPSLayout layout, String mode, String locked, String wifiOn) {
		// applyMode never changes whether the radios or wpsButton are enabled. Once this else
		// branch disables them, a later applyMode call leaves them disabled.
		if (wifiOn.equals("1") && !locked.equals("1")) {
			layout.applyMode(mode);
		} else {
			setButtonEnabled(layout.pbcButton, false);
			setButtonEnabled(layout.wpsButton, false);
			layout.disabledRadio.setEnabled(false);
			layout.enabledRadio.setEnabled(false);
			layout.pinInput.setEnabled(false);
			setButtonEnabled(layout.pinNextButton, false);
		}
	}

	    
	    /**
	     * Mode "1" means enabled; any other string, "0" or "" alike, checks disable. The next
	     * button also needs exactly 8 characters, so "1234567" keeps it disabled and "12345670"
	     * enables it.
	     */
	    private void applyMode(String mode) {
	    	if (!mode.equals("1")) {
	    		disabledRadio.setChecked(true);
	    		setButtonEnabled(pbcButton, false);
	    		setButtonEnabled(pinNextButton, false);
	    		pinInput.setEnabled(false);
	    	} else { 
	    		enabledRadio.setChecked(true);
				setButtonEnabled(pbcButton, true);
				pinInput.setEnabled(true);
				if (pinInput.getText().toString().length() == 8) {
		    		setButtonEnabled(pinNextButton, true);
		    	} else
		    		setButtonEnabled(pinNextButton, false);
	    	}
	    }

	/**
	 * WpsEnableTask runs on its own thread behind the blocking wait dialog; onClick shows the
	 * reset toast before calling this.
	 */
	final void refreshStatus() {
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(getContext());
		new Thread(new WpsEnableTask(this)).start();
	}
	
	static void setButtonEnabled(Button button, boolean en) {
		if (en) {
			button.setEnabled(true);
		} else { 
			button.setEnabled(false);
		}
	}
	
	/**
	 * Open dialogs are closed first. The progress dialog then gets a cancel listener, and the
	 * current wait dialog is handed to PinWpsTask on a new thread.
	 */
	final void startPbc() {
		 
        DialogHelper.dismissAll();
        getContext().getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(getContext());
        
        DialogHelper.obtainProgressDialog(context).setOnCancelListener(new PinDialogCancelListener(this));
        
        final WdgDialogWait wdw = DialogHelper.getWaitDialog();
        
         
        new Thread(new PinWpsTask(this, wdw)).start();
        
	}

	static void openPbcDialog(SetWPSLayout layout) {
		showPbcDialog(layout.getContext());
	}

	/**
	 * Example: "12345670" gives 1*3+2+3*3+4+5*3+6+7*3+0 = 60, a multiple of 10, so startPbc runs.
	 * "12345678" gives 68 and opens the warning dialog. Text that Integer.valueOf cannot parse
	 * throws; the exception is caught and only printed, so nothing appears.
	 */
	final void validatePin() {
		String pin = pinInput.getText().toString();
		try {
		int accum = 0;
		// WPS PIN checksum: digits weighted 3,1,3,1,... must sum to a multiple of 10.
		final int pinCode = Integer.valueOf(pin);
		accum += ((pinCode / 10000000) % 10) * 3;
		accum += ((pinCode / 1000000) % 10) * 1;
		accum += ((pinCode / 100000) % 10) * 3;
		accum += ((pinCode / 10000) % 10) * 1;
		accum += ((pinCode / 1000) % 10) * 3;
		accum += ((pinCode / 100) % 10) * 1;
		accum += ((pinCode / 10) % 10) * 3;
		accum += ((pinCode / 1) % 10) * 1;
		boolean valid = (accum % 10) == 0;
		if (!valid) {
			new AlertDialog.Builder(getContext())
				.setMessage(RouterConfig.getStringRes(getContext(), R.string.wpssetting_pin_checksumwarning))
				.setPositiveButton(R.string.confirm, new CancelWpsClickListener(this))
				.setNegativeButton(R.string.cancel, new NoOpClickListener(this))
				.create().show();
			
		} else {
			startPbc();
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void hideKeyboard(SetWPSLayout layout) {
		ViewUtils.hideKeyboard(layout.contentLayout, new EditText[]{layout.pinInput});
	}
	
	@Override
	public final void init() { }
	
	/**
	 * Reset warns with a long toast and then reloads status. The PIN submit button validates
	 * first, while the PBC start button opens the PBC dialog directly.
	 */
	@Override
	public void onClick(View v) {
		
		if (v == resetButton) {
			Toast.makeText(getContext(), 
					RouterConfig.getStringRes(getContext(), R.string.wpssetting_wps_resetwarning),
					Toast.LENGTH_LONG).show();
			refreshStatus();
		} else if (v == pinSubmitButton) {
			validatePin();
		} else if (v == pbcStartButton) {
			showPbcDialog(getContext());
		}
	}
}// class SetWPSLayout
