/*
 * Builds a small SMS-settings form: two Disable/Enable radio rows for report and auto delete, an
 * italic note, and a right-aligned Apply button, all inside a contentLayout with 10dp margins. The
 * constructor shows a blocking wait dialog and starts SmsFetchTask on a new thread. The static
 * applySettings checks buttons from SettingCache.reportSms and SettingCache.deleteSms. apply()
 * starts SmsSettingSaveTask behind another blocking wait dialog, without checking any input first.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.xl.in.xlgo.R;

public class SettingSMSSetting
		extends LinearLayout
		implements Updatable {

	/**
	 * Static and shared by all instances; each constructor overwrites it.
	 */
	public static int labelWidth = 20;

	LinearLayout contentLayout;
	RadioGroup	   reportGroup;
	RadioButton	  reportDisableButton;
	RadioButton	  reportEnableButton;
	RadioGroup	   autoDeleteGroup;
	RadioButton	  autoDeleteDisableButton;
	RadioButton	  autoDeleteEnableButton;

	public SettingSMSSetting(Context paramContext) {
		super(paramContext);

		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(com.sydalia.ui.AppUtils.spToPx(getContext(), 15f));
		// Width of the longer label in bold at 15sp plus 10dp, rounded to the nearest pixel; for
		// example 90.3 + 20 + 0.5 truncates to 110.
		labelWidth = (int) (paint.measureText("Auto Delete:") + com.sydalia.ui.AppUtils.dpToPx(getContext(), 10f) + .5f);

		// One 10dp value is used for all four margins of contentLayout.
		int corner = com.sydalia.ui.AppUtils.dpToPx(getContext(), 10f);

		setOrientation(LinearLayout.VERTICAL);

		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
		localLayoutParams.setMargins(
			corner,
			corner,
			corner,
			corner
		);
		contentLayout.setLayoutParams(localLayoutParams);
		addView(contentLayout);

		LinearLayout reportLayout = new LinearLayout(getContext());
		// Centres the label vertically against the radio buttons in the same row.
		reportLayout.setGravity(Gravity.CENTER_VERTICAL);
		com.sydalia.ui.AppUtils.setMatchWidthWrapHeight(reportLayout);

		TextView reportLabel = new TextView(getContext());
		styleLabel(reportLabel);
		reportLabel.setText("Report");
		// Both rows use the same fixed label width, so the report and auto-delete radio groups
		// start at the same horizontal position.
		com.sydalia.ui.AppUtils.setLinearWidth(reportLabel, labelWidth);
		reportLayout.addView(reportLabel);

		reportGroup = new RadioGroup(getContext());
		reportGroup.setOrientation(RadioGroup.HORIZONTAL);

		// Buttons are kept in fields, so applySettings picks them by field rather than by child
		// index.
		this.reportDisableButton = new RadioButton(getContext());
		this.reportDisableButton.setTextSize(15f);
		this.reportDisableButton.setText("Disable");
		reportGroup.addView(this.reportDisableButton);
		this.reportEnableButton = new RadioButton(getContext());
		this.reportEnableButton.setTextSize(15f);
		this.reportEnableButton.setText("Enable");
		reportGroup.addView(this.reportEnableButton);
		reportLayout.addView(reportGroup);

		// A 10dp top padding spaces this row from the one above; the auto-delete, note and button
		// rows repeat it.
		reportLayout.setPadding(
			0,
			com.sydalia.ui.AppUtils.dpToPx(getContext(), 10f),
			0,
			0
		);
		contentLayout.addView(reportLayout);

		LinearLayout autoDeleteLayout = new LinearLayout(getContext());
		autoDeleteLayout.setGravity(Gravity.CENTER_VERTICAL);
		com.sydalia.ui.AppUtils.setMatchWidthWrapHeight(autoDeleteLayout);

		TextView autoDeleteLabel = new TextView(getContext());
		styleLabel(autoDeleteLabel);
		autoDeleteLabel.setText("Auto Delete");
		com.sydalia.ui.AppUtils.setLinearWidth(autoDeleteLabel, labelWidth);
		autoDeleteLayout.addView(autoDeleteLabel);

		this.autoDeleteGroup = new RadioGroup(getContext());
		this.autoDeleteGroup.setOrientation(RadioGroup.HORIZONTAL);

		this.autoDeleteDisableButton = new RadioButton(getContext());
		this.autoDeleteDisableButton.setTextSize(15f);
		this.autoDeleteDisableButton.setText("Disable");
		this.autoDeleteGroup.addView(this.autoDeleteDisableButton);

		this.autoDeleteEnableButton = new RadioButton(getContext());
		this.autoDeleteEnableButton.setTextSize(15f);
		this.autoDeleteEnableButton.setText("Enable");
		this.autoDeleteGroup.addView(this.autoDeleteEnableButton);

		autoDeleteLayout.addView(this.autoDeleteGroup);

		autoDeleteLayout.setPadding(
			0,
			com.sydalia.ui.AppUtils.dpToPx(getContext(), 10f),
			0,
			0
		);
		contentLayout.addView(autoDeleteLayout);

		LinearLayout tipLayout = new LinearLayout(getContext());
		// Pushes the note to the right edge of the row.
		tipLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		com.sydalia.ui.AppUtils.setMatchWidthWrapHeight(tipLayout);

		TextView tipLabel = new TextView(getContext());
		styleLabel(tipLabel);
		SpannableString tipText = new SpannableString("*The oldest SMS will be deleted when SMS storage if full");
		// The italic span covers the whole text, from 0 to its length.
		tipText.setSpan(new StyleSpan(Typeface.ITALIC), 0, tipText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tipLabel.setText(tipText);
		tipLayout.addView(tipLabel);

		tipLayout.setPadding(
			0,
			com.sydalia.ui.AppUtils.dpToPx(getContext(), 10f),
			0,
			0
		);
		contentLayout.addView(tipLayout);

		LinearLayout applyLayout = new LinearLayout(getContext());
		com.sydalia.ui.AppUtils.setMatchWidthWrapHeight(applyLayout);
		TextView applyButton = com.sydalia.ui.style.Theme.createButton(getContext());
		applyButton.setText("Apply");
		com.sydalia.ui.AppUtils.setWrapContent(applyButton);
		applyLayout.setGravity(Gravity.RIGHT);
		applyLayout.addView(applyButton);
		contentLayout.addView(applyLayout);

		// The click listener receives this layout, through which it reaches apply().
		applyButton.setOnClickListener(new SmsSettingClickListener(this));

		// Dismisses other dialogs before the blocking wait dialog; the fetch thread then loads the
		// current values.
		DialogHelper.dismissAll();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(getContext());
		new Thread(new SmsFetchTask(this)).start();
	}

	/**
	 * Gives labels the same 15sp size as the radio buttons and left gravity inside their fixed
	 * width.
	 */
	private static void styleLabel(TextView label) {
		label.setTextColor(-16777216);
		label.setTextSize(15f);
		label.setGravity(Gravity.LEFT);
	}

	// Checks the radio buttons that match the loaded values; "0" means disabled.
	static void applySettings(SettingSMSSetting setting) {
		// A null cache value leaves both buttons of that group unchecked; any non-null value other
		// than "0", such as "1" or "", checks Enable.
		if (SettingCache.reportSms != null) {
			if (SettingCache.reportSms.equals("0")) {
				setting.reportDisableButton.setChecked(true);
			} else {
				setting.reportEnableButton.setChecked(true);
			}
		}
		if (SettingCache.deleteSms != null) {
			if (SettingCache.deleteSms.equals("0")) {
				setting.autoDeleteDisableButton.setChecked(true);
			} else {
				setting.autoDeleteEnableButton.setChecked(true);
			}
		}
	}

	@Override
	public final void init() {
	}

	/**
	 * No field is validated here; the blocking wait dialog covers the save thread.
	 */
	public final void apply() {
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(getContext());
		new Thread(new SmsSettingSaveTask(this)).start();
	}

}
