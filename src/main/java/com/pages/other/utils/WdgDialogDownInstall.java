/*
 * Builds a download-and-install progress dialog. A colored header holds a title, an optional tip,
 * a size line, a horizontal progress bar, a percent line and a hidden detail row with a state icon
 * and percentage text; below it sits a row of cancel, pause and continue buttons. All views are
 * created in init, which the WdgDialog constructor calls. Callers drive it through stages:
 * showDownloading and repeated updateDownloadProgress calls, then showInstalling and
 * updateInstallProgress, or showInstallError instead. showPauseButton and showContinueButton swap
 * the middle button, setCallback wires the clicks, and show displays the dialog.
 */
package com.pages.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydalia.ui.Main.App;
import com.xl.in.xlgo.R;

public class WdgDialogDownInstall extends WdgDialog {
	/**
	 * init runs inside the superclass constructor, before this class's field initializers. These
	 * fields must therefore stay without initializers, because one such as = null would overwrite
	 * the view that init just assigned.
	 */
	private TextView titleView;
	private TextView tipView;
	private TextView sizeView;
	private ProgressBar progressBar;
	private TextView percentView;

	/** detail item, include icon and text */
	LinearLayout detailLayout;

	/** state icon */
	ImageView stateIcon;

	/** state percentage text */
	TextView speedText;

	/** Cancel button */
	private Button cancelButton;

	/** Pause button */
	private Button pauseButton;

	/** Continue button */
	private Button continueButton;
	/**
	 * Constructor
	 */
	public WdgDialogDownInstall(Context context) {
		super(context);
	}

	/**
	 * print debug log
	 */
	private static void logDebug(String message) {
		// All debug output goes to verbose level under the tag ADDC.
		Log.v("ADDC", message);
	}

	/** Initialize */
	@Override
	protected final void init() {
		ScreenInfo info = ScreenInfo.getInstance(context);

		// This value is passed as the second argument of createLayoutParams: three quarters of
		// screenWidth, converted by dpToPx.
		int height = ScreenInfo.dpToPx((info.screenWidth / 4f) * 3f);

		LinearLayout master = new LinearLayout(context);
		master.setOrientation(LinearLayout.VERTICAL);
		master.setBackgroundColor(Color.WHITE);

		dialog = new Dialog(context, R.style.Dialog);
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.addContentView(master, ViewUtils.createLayoutParams(0, height));

		LinearLayout layouts = new LinearLayout(context);
		layouts.setOrientation(LinearLayout.VERTICAL);
		layouts.setBackgroundColor(0xFF014DA1);
		layouts.setPadding(info.dp10, info.dp15, info.dp10, info.dp15);
		master.addView(layouts, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		titleView = new TextView(context);
		titleView.setTextSize(16f);
		titleView.setTextColor(Color.WHITE);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
		params.gravity = Gravity.LEFT;
		layouts.addView(titleView, params);

		tipView = new TextView(context);
		tipView.setTextSize(13f);
		tipView.setTextColor(Color.WHITE);

		params = new LinearLayout.LayoutParams(-2, -2);
		params.gravity = Gravity.LEFT;
		params.topMargin = info.dp5;
		layouts.addView(tipView, params);
		// The tip stays hidden until setTip supplies text.
		tipView.setVisibility(View.GONE);

		sizeView = new TextView(context);
		sizeView.setTextSize(14f);
		sizeView.setTextColor(Color.WHITE);

		params = new LinearLayout.LayoutParams(-2, -2);
		params.topMargin = info.dp5;
		params.gravity = Gravity.CENTER_HORIZONTAL;
		layouts.addView(sizeView, params); 
  
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout prgBarLayout = (LinearLayout)inflater.inflate(R.layout.progressbar_horizontal, null);
		// The progress bar comes from an inflated layout, and its first child must be the
		// ProgressBar or this cast fails. The whole inflated layout, not just the bar, is added
		// below with a height of dp4.
		progressBar = (ProgressBar) prgBarLayout.getChildAt(0);

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, info.dp4);
		params.topMargin = info.dp5;
		layouts.addView(prgBarLayout, params);

		percentView = new TextView(context);
		percentView.setTextSize(14f);
		percentView.setTextColor(Color.WHITE);

		params = new LinearLayout.LayoutParams(-2, -2);
		params.topMargin = info.dp5;
		params.gravity = Gravity.CENTER_HORIZONTAL;
		layouts.addView(percentView, params);
		
		detailLayout = new LinearLayout(context);
		detailLayout.setOrientation(LinearLayout.HORIZONTAL);

		params = new LinearLayout.LayoutParams(-2, -2);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.topMargin = info.dp5;
		layouts.addView(detailLayout, params);
		// The detail row is shown only by showInstallError; it holds stateIcon and speedText,
		// which updateProgressIcon fills.
		detailLayout.setVisibility(View.GONE);

		stateIcon = new ImageView(context);
		stateIcon.setScaleType(ScaleType.CENTER_INSIDE);

		params = new LinearLayout.LayoutParams(info.dp10 + info.dp15, info.dp20);
		params.gravity = Gravity.CENTER_VERTICAL;
		detailLayout.addView(stateIcon, params);

		speedText = new TextView(context);
		speedText.setTextColor(Color.WHITE);
		speedText.setTextSize(12f);

		params = new LinearLayout.LayoutParams(info.dp10 + info.dp15, info.dp20);
		params.gravity = Gravity.CENTER_VERTICAL;
		detailLayout.addView(speedText, params);

		LinearLayout btn_layout = new LinearLayout(context);
		btn_layout.setBackgroundColor(Color.TRANSPARENT);
		btn_layout.setOrientation(LinearLayout.HORIZONTAL);
		master.addView(btn_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		cancelButton = new Button(context);
		cancelButton.setTextSize(14f);
		cancelButton.setTextColor(Color.BLACK);
		cancelButton.setText(R.string.cancel);
		cancelButton.setBackgroundResource(R.drawable.btn_custom_transport);
		
		// Width 0 with weight 1 splits the row's width equally among the visible buttons; a GONE
		// button takes no share.
		params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 1.0f;
		btn_layout.addView(cancelButton, params);

		pauseButton = new Button(context);
		pauseButton.setTextSize(14f);
		pauseButton.setTextColor(Color.BLACK);
		pauseButton.setText(R.string.fota_dialog_pause);
		pauseButton.setBackgroundResource(R.drawable.btn_custom_transport);
		
		params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 1.0f;
		btn_layout.addView(pauseButton, params);

		continueButton = new Button(context);
		continueButton.setTextSize(14f);
		continueButton.setTextColor(Color.BLACK);
		continueButton.setText(R.string.fota_dialog_continue);
		continueButton.setBackgroundResource(R.drawable.btn_custom_transport);
		
		params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 1.0f;
		btn_layout.addView(continueButton, params);
		// Pause starts visible and continue starts hidden; showPauseButton and showContinueButton
		// swap the two.
		continueButton.setVisibility(View.GONE);
	}

	/**
	 * Update the progress icon.
	 */
	public final void updateProgressIcon(int total, int remain) {
		int max = 10;
		// A total above 1024 selects index max (10) whatever remain is. Otherwise remain picks a
		// bucket; for example, remain 35 fails the <10 and <20 tests and selects index 3. In both
		// cases the text below shows remain followed by a percent sign.
		if(total > 1024){
			stateIcon.setImageResource(App.batteryIcons[max]);
		}else{
			if(remain < 10){
				stateIcon.setImageResource(App.batteryIcons[11]);
			}else if(remain < 20){
				stateIcon.setImageResource(App.batteryIcons[1]);
			}else if(remain < 40){
				stateIcon.setImageResource(App.batteryIcons[3]);
			}else if(remain < 60){
				stateIcon.setImageResource(App.batteryIcons[5]);
			}else if(remain < 80){
				stateIcon.setImageResource(App.batteryIcons[7]);
			}else{
				stateIcon.setImageResource(App.batteryIcons[9]);
			}
		}
		speedText.setText(remain + "%");
	}
	/**
	 * Set listeners for the buttons.
	 */
	public final void setCallback(DialogActionCallback callback) {
		// A null callback leaves the buttons' previous listeners in place. Cancel gets
		// DownInstallOkListener, pause gets DownInstallCancelListener and continue gets
		// DownInstallRetryListener, each built with this dialog and the callback.
		if (callback != null) {
			cancelButton.setOnClickListener(new DownInstallOkListener(this, callback));
			pauseButton.setOnClickListener(new DownInstallCancelListener(this, callback));
			continueButton.setOnClickListener(new DownInstallRetryListener(this, callback));
		}
	}

	/**
	 * show downloading dialog.
	 */
	public final void showDownloading() {
		logDebug("----\n----\n----\nset download");
		// Resets the bar, the size text and the percent line to a zero start before
		// updateDownloadProgress calls arrive.
		progressBar.setProgress(0);
		sizeView.setText("");
		percentView.setText(context.getString(R.string.fota_downloading) + "... ...0%");
	}
	
	/** 
	 * Set the title text.
	 */
	public final void setTitle(String title)  {
		titleView.setText(title);
	}

	/** 
	 * Set summary text.
	 */
	public final void setTip(String summary){
		tipView.setText(summary);
		tipView.setVisibility(View.VISIBLE);
	}
	/**
	 * Set pause button.
	 */
	public final void showPauseButton() {
		pauseButton.setVisibility(View.VISIBLE);
		continueButton.setVisibility(View.GONE);
	}
	/**
	 * Update downloading progress.
	 */
	public final void updateDownloadProgress(String downLength) {
		// Expects "downloaded,total" as decimal byte counts. Any other number of parts is ignored,
		// and a part that is not an integer makes Integer.valueOf throw NumberFormatException.
		String[] sourceStrArray = downLength.split(",");
		if(sourceStrArray.length == 2){
			int down = Integer.valueOf(sourceStrArray[0]);
			int total = Integer.valueOf(sourceStrArray[1]);
			// The percent is truncated, not rounded: 524288 of 1048576 gives 50.
			int percent = (int)((down * 1f / total) * 100f);
			percentView.setText(context.getString(R.string.fota_downloading) + "... ..." + percent + "%");
			// Bytes become megabytes truncated to two decimals. For example, 1500000 gives 1.4305,
			// times 100 is 143, divided by 100 is 1.43, so with a total of 2097152 the line reads
			// 1.43M/2.0M.
			sizeView.setText(((int)((down * 1f / 1024f / 1024f) * 100) / 100f) + "M/" + ((int)((total * 1f / 1024f / 1024f) * 100) / 100f) + "M");
			progressBar.setProgress(percent);
		}
	}

	/**
	 * Set continue button.
	 */
	public final void showContinueButton(){
		pauseButton.setVisibility(View.GONE);
		continueButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Update installing progress.
	 */
	public final void updateInstallProgress(String progress) {
		// Expects a plain integer percentage string; anything else throws NumberFormatException.
		int percent= Integer.valueOf(progress);
		percentView.setText(context.getString(R.string.fota_installing) + "... ..." + percent + "%");
		progressBar.setProgress(percent);
	}
	
	/** 
	 * Show installing dialog.
	 */
	public final void showInstalling() {
		logDebug("----\n----\n----\nset install");
		progressBar.setProgress(0);
		percentView.setText(context.getString(R.string.fota_installing) + "... ...0%");
		// The size line is hidden here. The next line hides cancelButton's parent, which is the
		// whole button row, so no button can be pressed while installing.
		sizeView.setVisibility(View.GONE);
		((View)cancelButton.getParent()).setVisibility(View.GONE);
	}

	/** 
	 * Show install error dialog.
	 */
	public final void showInstallError() {
		logDebug("----\n----\n----\nset install error");
		sizeView.setVisibility(View.GONE);
		percentView.setVisibility(View.GONE);
		
		progressBar.setVisibility(View.GONE);
		pauseButton.setVisibility(View.GONE);
		continueButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
		
		// Reveals the detail row and re-shows the button row that showInstalling hid, now with
		// only the cancel button visible.
		detailLayout.setVisibility(View.VISIBLE);
		((View)cancelButton.getParent()).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Show this dialog.
	 */
	public final void show() {
		// init builds the dialog without showing it, so nothing appears on screen until this is
		// called.
		dialog.show();
	}
}
