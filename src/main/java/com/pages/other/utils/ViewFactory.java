/*
 * Builds Android form widgets in code and attaches them to a caller's LinearLayout, so screens can
 * be assembled without XML layouts. Each add method wraps its views in a small LinearLayout or
 * RelativeLayout row, appends that row to the end of the receiving layout at once, and returns
 * only the inner view the caller must read or wire up: an edit text, an empty value TextView, a
 * button, a group or the row itself. The create methods return detached views that the caller must
 * add. Sizes come from the ScreenInfo instance for the layout's context, fonts are set in sp, and
 * rows split their width with LinearLayout weights. Because every add call appends, the order of
 * calls is the order on screen.
 */
package com.pages.other.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.xl.in.xlgo.R;

/**
 * Holds only static builder methods and is final, so it is never instantiated or subclassed; every
 * method depends only on the context it is given or can reach through the receiving layout.
 */
public  final class ViewFactory {

	/**
	 * Adds a full-width white-on-custom-background button of 18sp text and returns it so the
	 * caller can attach a click listener; topMargin is in pixels, as given.
	 */
	public static Button addButton(LinearLayout receivingLayout,
			int topMargin, String title) {
		Context context = receivingLayout.getContext();
		float density = ScreenInfo.getInstance(context).density;
		// The height is whatever ScreenInfo.dpToPx returns for the density multiplied by 48, so it
		// follows the device density rather than being a fixed pixel count.
		int height = ScreenInfo.dpToPx(density * 48.0F);
		Button button = new Button(context);
		button.setTextSize(18);
		button.setTextColor(Color.WHITE);
		button.setText(title);
		button.setBackgroundResource(R.drawable.bg_btn_custom);
		// MATCH_PARENT width stretches the button across the receiving layout; only the top margin
		// is set, so side insets come from the parent's own padding.
		android.widget.LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		lp.topMargin=topMargin;
		receivingLayout.addView(button, lp);
		return button;
	}

	/**
	 * Adds a vertical section that starts with a divider and a gray title and returns it, so
	 * callers can add their own children beneath the title inside the same 20dp side padding.
	 */
	public static ViewGroup addSectionWithDivider(
			LinearLayout receivingLayout, String title) {
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);

		LinearLayout section = new LinearLayout(context);
		section.setOrientation(LinearLayout.VERTICAL);
		section.setPadding(info.dp20, 0, info.dp20, 0);
		LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sectionParams.topMargin = info.dp10;
		// The section is attached before its children are built; the children are still added
		// afterwards and appear in the order they are added, line first.
		receivingLayout.addView(section, sectionParams);

		View line = new View(context);
		line.setBackgroundColor(Color.GRAY);
		// The divider height is the literal 1, which is one pixel rather than one dp, so it stays
		// a hairline on any density.
		section.addView(line, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1));

		TextView titleView = new TextView(context);
		titleView.setTextSize(15);
		titleView.setTextColor(Color.GRAY);
		titleView.setText(title);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = info.dp5;
		section.addView(titleView, titleParams);
		return section;
	}

	/**
	 * Shortcut for addEditText that fixes black text and a 10dp top margin.
	 */
	public static EditText addInputField(LinearLayout receivingLayout,
			String label, int maxLength, boolean isPassword) {
		int dp10 = ScreenInfo.getInstance(receivingLayout.getContext()).dp10;
		return addEditText(receivingLayout, label, maxLength, Color.BLACK,
				isPassword, dp10);
	}

	/**
	 * Adds a labelled text field block made of a gray label, the field, and a red error line, all
	 * stacked inside one padded section, and returns only the field; maxLength caps its text
	 * length on both branches.
	 */
	public static EditText addEditText(LinearLayout receivingLayout,
			String labelTitle, int maxLength, int textColor,
			boolean isPassword, int topMargin) {
		Context context = receivingLayout.getContext();
		int dp20 = ScreenInfo.getInstance(context).dp20;
		LinearLayout section = new LinearLayout(context);
		section.setPadding(dp20, 0, dp20, 0);
		section.setOrientation(LinearLayout.VERTICAL);

		TextView label = new TextView(context);
		label.setTextSize(15);
		label.setTextColor(Color.GRAY);
		label.setText(labelTitle);
		// Making the label focusable in touch mode gives it the ability to hold focus in touch
		// mode, so focus can rest on the label rather than on the field.
		label.setFocusableInTouchMode(true);
		section.addView(label, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		EditText editText = null;
		// Password fields use SecurEditText and hand it the limit through setMaxLength; plain
		// fields get the limit as an InputFilter.LengthFilter instead, so the two branches enforce
		// the cap by different means.
		if (isPassword) {
			editText = new SecurEditText(context);
			((SecurEditText)editText).setMaxLength(maxLength);
		} else {
			editText = new EditText(context);
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					maxLength) });
		}
		// Both branches go through the same key listener, so password and plain fields accept the
		// same set of keys.
		setPrintableAsciiKeyListener(editText);
		editText.setBackgroundResource(R.drawable.bg_edt_xl_gray);
		editText.setTextSize(18);
		editText.setTextColor(textColor);
		section.addView(editText, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView errorText = new TextView(context);
		errorText.setTextSize(12);
		errorText.setTextColor(Color.RED);
		errorText.setText("");
		// INVISIBLE rather than GONE keeps the empty error line's height reserved, so showing an
		// error later does not push the rows below it down.
		errorText.setVisibility(View.INVISIBLE);
		section.addView(errorText, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sectionParams.topMargin = topMargin;
		// The section is attached last, after all three children exist, with the caller's
		// topMargin in pixels.
		receivingLayout.addView(section, sectionParams);

		return editText;
	}

	static char[] scratchChars2 = null;
	static char[] printableChars = null;

	/**
	 * Adds a shadowed row with a title and description on the left and a checkbox on the right,
	 * and returns the checkbox so callers can read or set its state.
	 */
	public static final CheckBox addTitledCheckBox(
			LinearLayout receivingLayout, String title, String description) {
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);
		int dp10 = info.dp10;

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundResource(R.drawable.bg_shadow_layout_bottom);
		layout.setPadding(info.dp20, 0, info.dp20, info.dp10);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = dp10;
		receivingLayout.addView(layout, layoutParams);

		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		// Width 0 with weight 1 lets the text column take all width left over after the
		// wrap-content checkbox and its 35dp left margin, so long descriptions wrap instead of
		// pushing the checkbox off the row.
		layout.addView(leftLayout, new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1));

		TextView titleText = new TextView(context);
		titleText.setTextSize(20);
		titleText.setTextColor(Color.BLACK);
		titleText.setText(title);
		leftLayout.addView(titleText, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		TextView desc = new TextView(context);
		desc.setTextSize(13);
		desc.setTextColor(Color.GRAY);
		desc.setText(description);

		leftLayout.addView(desc, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		CheckBox checkBox_check = new CheckBox(context);
		checkBox_check.setButtonDrawable(R.drawable.cbx_i);
		LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Centring the checkbox vertically keeps it level with the middle of the two-line text
		// column.
		checkParams.gravity = Gravity.CENTER_VERTICAL;
		checkParams.leftMargin = info.dp35;
		layout.addView(checkBox_check, checkParams);

		return checkBox_check;
	}

	/**
	 * Adds a row of a transparent spacer and a single-line gray checkbox and returns the checkbox;
	 * width is the row width in pixels the caller expects and is used only to size the text, while
	 * the on-screen split comes from the weights.
	 */
	public static CheckBox addCheckBox(LinearLayout receivingLayout,
			String text, int width) {
		int dp10 = ScreenInfo.getInstance(receivingLayout.getContext()).dp10;
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);

		View spacingView = new View(context);
		spacingView.setBackgroundColor(Color.TRANSPARENT);
		// The spacer is 1 pixel high and weight 8, so it only pushes the checkbox right; with the
		// checkbox's weight 15 the row splits 8:15, and its 10dp left margin is taken out before
		// that split.
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, 1);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		layoutParams.setMargins(dp10, 0, 0, 0);
		layoutParams.weight = 8;
		spacingView.setLayoutParams(layoutParams);

		CheckBox checkbox = new CheckBox(context);
		checkbox.setSingleLine();
		checkbox.setTextColor(Color.GRAY);
		checkbox.setText(text);
		// the checkbox takes 15 of the 23 weight units of the row
		checkbox.setTextSize(ViewUtils.fitTextSize(checkbox,
				(int) (0.65217394F * width - info.dp28), text));

		layoutParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		layoutParams.weight = 15;
		checkbox.setLayoutParams(layoutParams);

		root.addView(spacingView);
		root.addView(checkbox);
		receivingLayout.addView(root, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return checkbox;
	}

	/**
	 * Creates a detached white 15sp TextView with no layout params; the caller chooses the parent
	 * and its params.
	 */
	public static TextView createTextView(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setTextSize(15);
		tv.setTextColor(Color.WHITE);
		tv.setText(text);
		return tv;
	}

	/**
	 * Creates a detached TextView styled by ordinalTheme: 0 gives a single line of white 17sp, 1
	 * gives white 12sp with a 5dp top margin, 2 gives black 15sp, and any other value keeps the
	 * platform defaults.
	 */
	public static TextView createStyledTextView(Context context, String text,
			int ordinalTheme) {
		ScreenInfo info = ScreenInfo.getInstance(context);

		TextView tv = new TextView(context);
		tv.setText(text);
		// The params are LinearLayout ones with MATCH_PARENT width, so the caller is expected to
		// add the view to a LinearLayout, where the theme 1 top margin takes effect.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		if (ordinalTheme == 0) {
			tv.setSingleLine();
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(17);
		} else if (ordinalTheme == 1) {
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(12);
			layoutParams.topMargin = info.dp5;
		} else if (ordinalTheme == 2) {
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(15);
		}

		tv.setLayoutParams(layoutParams);
		return tv;
	}

	/**
	 * Adds a black 20sp header with 10dp above and below and a 20dp left margin, and returns it so
	 * its text can be changed later.
	 */
	public static TextView addHeaderText(LinearLayout receivingLayout,
			String text) {
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);

		TextView headerText = new TextView(context);
		headerText.setTextSize(20);
		headerText.setTextColor(Color.BLACK);
		headerText.setText(text);
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerParams.topMargin = info.dp10;
		headerParams.bottomMargin = info.dp10;
		headerParams.leftMargin = info.dp20;
		receivingLayout.addView(headerText, headerParams);
		return headerText;
	}

	/**
	 * Installs a fresh PrintableAsciiKeyListener on the given field; every text field this class
	 * builds passes through here.
	 */
	public static void setPrintableAsciiKeyListener(EditText editText) {
		editText.setKeyListener(new PrintableAsciiKeyListener());
	}

	/**
	 * Installs a fresh PhoneKeyListener on the given field; no builder here calls it, so callers
	 * apply it themselves after creating a field.
	 */
	public static void setPhoneKeyListener(EditText editText) {
		editText.setKeyListener(new PhoneKeyListener());
	}

	/**
	 * Adds a clickable column made of a 35dp square icon over a gray 12sp label, and returns the
	 * column; both margins are in pixels, as given.
	 */
	public static View addImageItem(LinearLayout parent, int topMargin,
			int leftMargin, String label, int imageId,
			View.OnClickListener listener) {
		Context context = parent.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);

		LinearLayout section = new LinearLayout(context);
		section.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sectionParams.topMargin = topMargin;
		sectionParams.leftMargin = leftMargin;
		// The listener sits on the column rather than on the image, so a tap on the icon or on the
		// label both reach it.
		section.setOnClickListener(listener);
		parent.addView(section, sectionParams);

		ImageView imageView = new ImageView(context);
		// FIT_XY stretches the drawable to fill the 35dp square exactly, ignoring its aspect
		// ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(imageId);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				info.dp35, info.dp35);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		section.addView(imageView, layoutParams);

		TextView text = new TextView(context);
		text.setTextSize(12);
		text.setTextColor(Color.GRAY);
		text.setText(label);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.topMargin = info.dp2;
		section.addView(text, layoutParams);
		return section;
	}

	/**
	 * Builds a radio button for a horizontal RadioGroup; width 0 with weight 1 makes every button
	 * in the group take an equal share, so two buttons each get half the group's width.
	 */
	private static RadioButton createRadioButton(Context context, String text,
			float textSize, int color) {
		ScreenInfo info = ScreenInfo.getInstance(context);
		RadioButton rb = new RadioButton(context);
		rb.setTextSize(textSize);
		rb.setTextColor(color);
		rb.setText(text);
		// The 10dp left padding spaces the text away from the custom button drawable.
		rb.setPadding(info.dp10, 0, 0, 0);
		rb.setButtonDrawable(R.drawable.radiobtn_normal);

		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		rb.setLayoutParams(lp);
		return rb;
	}

	/**
	 * Adds a gray caption and a horizontal two-button RadioGroup under it, and returns the group;
	 * labels must hold at least two entries or labels[1] throws ArrayIndexOutOfBoundsException,
	 * and entries past the second are ignored.
	 */
	public static RadioGroup addRadioGroup(LinearLayout receivingLayout,
			String txt, String... labels) {
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);
		int dp20 = info.dp20;

		LinearLayout section = new LinearLayout(context);
		section.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sectionParams.topMargin = info.dp10;
		receivingLayout.addView(section, sectionParams);

		TextView textView = new TextView(context);
		textView.setTextSize(15);
		textView.setTextColor(Color.GRAY);
		textView.setText(txt);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = dp20;
		section.addView(textView, textParams);

		LinearLayout section1 = new LinearLayout(context);
		section1.setOrientation(LinearLayout.VERTICAL);
		// The inner section exists to give the group 5dp of vertical padding without touching the
		// caption's spacing.
		section1.setPadding(0, info.dp5, 0, info.dp5);
		section.addView(section1, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		RadioGroup group = new RadioGroup(context);
		group.setOrientation(RadioGroup.HORIZONTAL);
		LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		groupParams.leftMargin = dp20;
		groupParams.rightMargin = dp20;
		section1.addView(group, groupParams);

		// Both buttons get black 18sp text, and they are added in label order, so the first label
		// ends up on the left.
		RadioButton rb_rb0 = createRadioButton(context, labels[0], 18, Color.BLACK);
		RadioButton rb_rb1 = createRadioButton(context, labels[1], 18, Color.BLACK);

		group.addView(rb_rb0);
		group.addView(rb_rb1);

		return group;
	}

	/**
	 * Adds a gray caption above a full-width spinner, both indented 20dp, and returns the spinner
	 * for the caller to give an adapter.
	 */
	public static Spinner addSpinner(LinearLayout receivingLayout, String txt) {
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);
		int dp20 = info.dp20;

		LinearLayout section = new LinearLayout(context);
		section.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sectionParams.topMargin = info.dp10;
		receivingLayout.addView(section, sectionParams);

		TextView textView = new TextView(context);
		textView.setTextSize(15);
		textView.setTextColor(Color.GRAY);
		textView.setText(txt);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = dp20;
		// Params are set on the views before addView, so the plain addView calls below keep these
		// margins instead of default params.
		textView.setLayoutParams(textParams);

		Spinner spinner = new Spinner(context);
		spinner.setBackgroundResource(R.drawable.bg_spn_xl_gray);
		LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		spinnerParams.leftMargin = dp20;
		spinnerParams.rightMargin = dp20;
		spinner.setLayoutParams(spinnerParams);
		// The caption is added before the spinner, which fixes the caption above it.
		section.addView(textView);
		section.addView(spinner);

		return spinner;
	}

	/**
	 * Builds a layout of type label=>value into receivingLayout
	 * 
	 * @param receivingLayout
	 *            the container that will receive the generated layout
	 * @param topMargin
	 *            define the margin of the top of this row
	 * @param label
	 *            the label of the row
	 * @return the TextView that shows the value of the row
	 * */
	public static TextView addLabelValueRow(LinearLayout receivingLayout,
			int topMargin, String label) {
		// The row's 20dp side padding is taken out of the width before the weights split it.
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);
		int dp20 = info.dp20;

		LinearLayout section = new LinearLayout(context);
		section.setOrientation(LinearLayout.HORIZONTAL);
		section.setPadding(dp20, 0, dp20, 0);
		LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sectionParams.topMargin = topMargin;
		receivingLayout.addView(section, sectionParams);

		TextView tvKey = new TextView(context);
		tvKey.setTextSize(15);
		tvKey.setTextColor(Color.GRAY);
		tvKey.setText(label);
		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 3);
		keyParams.gravity = Gravity.CENTER_VERTICAL;
		section.addView(tvKey, keyParams);

		TextView tvValue = new TextView(context);
		tvValue.setPadding(info.dp20, 0, 0, 0);
		tvValue.setTextSize(15);
		tvValue.setTextColor(Color.GRAY);
		// The value starts empty; callers fill it through the returned TextView.
		tvValue.setText("");
		tvValue.setGravity(Gravity.LEFT);

		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 5);
		valueParams.gravity = Gravity.CENTER_VERTICAL;
		section.addView(tvValue, valueParams);

		return tvValue;
	}

	/**
	 * Same as addLabelValueRow with the top margin fixed at 10dp.
	 */
	public static TextView addDefaultLabelValueRow(LinearLayout receivingLayout,
			String label) {
		return addLabelValueRow(receivingLayout,
				ScreenInfo.getInstance(receivingLayout.getContext()).dp10, label);
	}

	/**
	 * Adds a compact gray 12sp label and value pair inside 20dp side and 10dp vertical padding,
	 * and returns the empty value view for the caller to fill.
	 */
	public static TextView addSmallLabelValueRow(LinearLayout receivingLayout,
			String label) {
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);
		int dp5 = info.dp5;

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setPadding(info.dp20, info.dp10, info.dp20, info.dp10);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootParams.topMargin = dp5;
		receivingLayout.addView(root, rootParams);

		TextView tvLabel = new TextView(context);
		tvLabel.setTextSize(12);
		tvLabel.setTextColor(Color.GRAY);
		tvLabel.setText(label);
		// Weights 1 and 2 give the label one third and the value two thirds of the row, with the
		// value's 10dp left margin taken out before the split.
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		labelParams.gravity = Gravity.CENTER_VERTICAL;
		root.addView(tvLabel, labelParams);

		TextView tvValue = new TextView(context);
		tvValue.setTextSize(12);
		tvValue.setTextColor(Color.GRAY);
		tvValue.setText("");

		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 2);
		valueParams.gravity = Gravity.CENTER_VERTICAL;
		valueParams.leftMargin = info.dp10;
		root.addView(tvValue, valueParams);

		return tvValue;
	}

	/**
	 * Adds a shadowed row with a label and a 20-character field on the left and an optional arrow
	 * button on the right, and returns an array holding the field at index 0 and the button at
	 * index 1.
	 */
	public static View[] addEditTextRow(LinearLayout receivingLayout,
			String labelTitle, View.OnClickListener listener) {
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);
		int dp10 = info.dp10;
		int dp8 = info.dp8;

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setBackgroundResource(R.drawable.bg_shadow_layout_top_bottom);
		root.setPadding(dp10, dp8, dp10, dp8);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootParams.topMargin = info.dp10;
		receivingLayout.addView(root, rootParams);

		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		// The left column has weight 2.5; with a listener the right column adds 0.5, giving a
		// 2.5:0.5 split, so the left takes five sixths of the row.
		root.addView(leftLayout, new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 2.5f));

		TextView label = new TextView(context);
		label.setTextSize(18);
		label.setTextColor(Color.BLACK);
		label.setText(labelTitle);
		label.setFocusableInTouchMode(true);
		leftLayout.addView(label, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		EditText editText = new EditText(context);
		// The field length is fixed at 20 characters here rather than taken as a parameter.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });

		setPrintableAsciiKeyListener(editText);
		editText.setTextSize(18);
		editText.setTextColor(Color.BLACK);
		editText.setBackgroundResource(R.drawable.bg_edt_gray_normal);

		leftLayout.addView(editText, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		Button rightButton = null;

		// With a null listener no right column is added, so the left column is the only weighted
		// child and fills the whole row, and index 1 of the returned array is null.
		if (listener != null) {
			LinearLayout rightLayout = new LinearLayout(context);
			rightLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 0.5f);
			rightParams.gravity = Gravity.CENTER_VERTICAL;
			root.addView(rightLayout, rightParams);

			rightButton = new Button(context);
			rightButton.setBackgroundResource(R.drawable.btn_e_arrow);
			rightButton.setOnClickListener(listener);

			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					info.dp35, info.dp35);
			buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
			rightLayout.addView(rightButton, buttonParams);
		}

		return new View[] { editText, rightButton };
	}

	/**
	 * Adds a shadowed row with a label and a two-button RadioGroup, an optional description under
	 * them, and an optional arrow button, and returns an array holding the group at index 0 and
	 * the button at index 1; texts must hold at least two entries.
	 */
	public static View[] addRadioRow(LinearLayout receivingLayout,
			String labelTitle, String descriptionTitle,
			View.OnClickListener listener, String... texts) {

		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);
		int dp10 = info.dp10;
		int dp8 = info.dp8;

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setBackgroundResource(R.drawable.bg_shadow_layout_top_bottom);
		root.setPadding(dp10, dp8, dp10, dp8);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootParams.topMargin = info.dp10;
		receivingLayout.addView(root, rootParams);

		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 2.5f);
		leftParams.gravity = Gravity.CENTER_VERTICAL;
		root.addView(leftLayout, leftParams);

		LinearLayout lLayout = new LinearLayout(context);
		lLayout.setOrientation(LinearLayout.HORIZONTAL);
		leftLayout.addView(lLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView label = new TextView(context);
		label.setTextSize(18);
		label.setTextColor(Color.BLACK);
		label.setText(labelTitle);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 0.5f);
		labelParams.gravity = Gravity.CENTER_VERTICAL;
		lLayout.addView(label, labelParams);

		RadioGroup rGroup = new RadioGroup(context);
		rGroup.setOrientation(RadioGroup.HORIZONTAL);
		LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 2f);
		groupParams.gravity = Gravity.CENTER_VERTICAL;
		lLayout.addView(rGroup, groupParams);

		RadioButton rb0 = createRadioButton(context, texts[0], 15, Color.GRAY);
		RadioButton rb1 = createRadioButton(context, texts[1], 15, Color.GRAY);
		// The two buttons get fixed ids, so a checked id read from the returned group can be
		// compared with 545 or 546 to tell which one is selected.
		rb0.setId(545);
		rb1.setId(546);
		rGroup.addView(rb0);
		rGroup.addView(rb1);

		// A null description leaves the left column with only the label-and-radio line.
		if (descriptionTitle != null) {
			TextView desc = new TextView(context);
			desc.setTextSize(13);
			desc.setTextColor(Color.GRAY);
			desc.setText(descriptionTitle);
			LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			descParams.topMargin = info.dp5;
			leftLayout.addView(desc, descParams);
		}

		Button rightButton = null;

		// With no listener, index 1 of the result is null, and the else branch adds an empty view
		// of weight 0.5, so the left column keeps its 2.5:0.5 share of the row whether or not the
		// button exists.
		if (listener != null) {
			LinearLayout rightLayout = new LinearLayout(context);
			rightLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 0.5f);
			rightParams.gravity = Gravity.CENTER_VERTICAL;
			root.addView(rightLayout, rightParams);

			rightButton = new Button(context);
			rightButton.setBackgroundResource(R.drawable.btn_e_arrow);
			rightButton.setOnClickListener(listener);

			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					info.dp35, info.dp35);
			buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
			rightLayout.addView(rightButton, buttonParams);
		} else {
			View spacingView = new View(context);
			root.addView(spacingView, new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 0.5f));
		}

		return new View[] { rGroup, rightButton };
	}

	/**
	 * Adds a shadowed row with a black title and a gray description, taken from titles[0] and
	 * titles[1], and an optional arrow button, and returns the button or null when listener is
	 * null; titles needs at least two entries.
	 */
	public static Button addArrowRow(LinearLayout receivingLayout,
			View.OnClickListener listener, String... titles) {
		Context context = receivingLayout.getContext();

		ScreenInfo info = ScreenInfo.getInstance(context);
		int dp10 = info.dp10;
		int dp8 = info.dp8;

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setBackgroundResource(R.drawable.bg_shadow_layout_top_bottom);
		root.setPadding(dp10, dp8, dp10, dp8);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootParams.topMargin = info.dp10;
		receivingLayout.addView(root, rootParams);

		LinearLayout leftLayout = new LinearLayout(context);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		root.addView(leftLayout, new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 2.5f));

		TextView label = new TextView(context);
		label.setTextSize(18);
		label.setTextColor(Color.BLACK);
		label.setText(titles[0]);

		leftLayout.addView(label, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		TextView desc = new TextView(context);
		desc.setTextSize(15);
		desc.setTextColor(Color.GRAY);
		desc.setText(titles[1]);

		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The right margin keeps long descriptions from running into the arrow column.
		descParams.rightMargin = info.dp10;
		leftLayout.addView(desc, descParams);

		Button rightButton = null;

		// As in addEditTextRow, no spacer is added when listener is null, so the text column then
		// spans the full row.
		if (listener != null) {
			LinearLayout rightLayout = new LinearLayout(context);
			rightLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 0.5f);
			rightParams.gravity = Gravity.CENTER_VERTICAL;
			root.addView(rightLayout, rightParams);

			rightButton = new Button(context);
			rightButton.setBackgroundResource(R.drawable.btn_e_arrow);
			rightButton.setOnClickListener(listener);

			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					info.dp35, info.dp35);
			buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
			rightLayout.addView(rightButton, buttonParams);
		}

		return rightButton;
	}

	/**
	 * Adds a row that splits its width equally between a white label and a right-aligned value,
	 * and returns the empty value view for the caller to fill.
	 */
	public static TextView addRightAlignedValueRow(
			LinearLayout receivingLayout, String label) {
		Context context = receivingLayout.getContext();
		int dp5 = ScreenInfo.getInstance(context).dp5;

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootParams.topMargin = dp5;
		receivingLayout.addView(root, rootParams);

		TextView tvKey = new TextView(context);
		tvKey.setTextSize(15);
		tvKey.setTextColor(Color.WHITE);
		tvKey.setText(label);
		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		keyParams.gravity = Gravity.CENTER_VERTICAL;
		root.addView(tvKey, keyParams);

		TextView tvValue = new TextView(context);
		// Right gravity puts the value's text against the right edge of its half of the row rather
		// than next to the label.
		tvValue.setGravity(Gravity.RIGHT);
		tvValue.setTextSize(15);
		// The value color is given as a literal ARGB int: an opaque gray whose red, green and blue
		// channels are each 0x99.
		tvValue.setTextColor(0xff999999);
		tvValue.setText("");
		LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		valueParams.gravity = Gravity.CENTER_VERTICAL;
		root.addView(tvValue, valueParams);
		return tvValue;
	}

	/**
	 * Adds a default hint text view to the receivingLayout
	 * 
	 * @param receivingLayout
	 * @param text
	 * @return the built TextView
	 */
	public static TextView addHintText(LinearLayout receivingLayout,
			String text) {
		// Adds a gray 12sp hint spanning the full width with 20dp side padding and 10dp above, and
		// returns it.
		int dp10 = ScreenInfo.getInstance(receivingLayout.getContext()).dp10;
		Context context = receivingLayout.getContext();
		int dp20 = ScreenInfo.getInstance(context).dp20;

		TextView hintTv = new TextView(context);
		hintTv.setTextSize(12);
		hintTv.setTextColor(Color.GRAY);
		hintTv.setText(text);
		hintTv.setPadding(dp20, 0, dp20, 0);
		LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		hintParams.topMargin = dp10;
		receivingLayout.addView(hintTv, hintParams);
		return hintTv;
	}

	/**
	 * Adds a default button without top margin to the receivingLayout
	 * 
	 * @param receivingLayout
	 * @param text
	 * @return the built button
	 */
	public static Button addDefaultButton(LinearLayout receivingLayout,
			String text) {
		// A zero top margin lets the button sit directly under the view added before it.
		int topMargin = 0;

		return addButton(receivingLayout, topMargin, text);
	}

	/**
	 * Adds a row with a label and a button to the receivingLayout
	 * 
	 * @param receivingLayout
	 *            the viewgroup that will receive the view
	 * @param label
	 *            the text of the label and of the button
	 * @return the built button
	 */
	public static Button addLabelButtonRow(LinearLayout receivingLayout,
			String label) {
		// The label text is used for both the label and the button, so the two always show the
		// same string.
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);

		int dp20 = info.dp20;
		int dp10 = info.dp10;
		int dp5 = info.dp5;

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setPadding(dp20, 0, dp20, 0);

		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootParams.topMargin = dp10;
		// The row has both a 20dp left margin and 20dp left padding, and the label adds 10dp more,
		// so the label starts about 50dp in from the receiving layout's edge while the right side
		// is inset only by the 20dp padding.
		rootParams.leftMargin = dp20;
		receivingLayout.addView(root, rootParams);

		TextView tvLabel = new TextView(context);
		tvLabel.setTextSize(18);
		tvLabel.setTextColor(Color.BLACK);
		tvLabel.setText(label);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 3);
		labelParams.gravity = Gravity.CENTER_VERTICAL;
		labelParams.leftMargin = dp10;
		root.addView(tvLabel, labelParams);

		Button btn = new Button(context);
		btn.setPadding(0, dp5, 0, dp5);
		btn.setTextSize(18);
		btn.setTextColor(Color.WHITE);
		btn.setText(label);
		btn.setBackgroundResource(R.drawable.bg_btn_custom);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 7);
		buttonParams.leftMargin = dp10;
		root.addView(btn, buttonParams);

		return btn;
	}

	/**
	 * Adds a row with a white label on the left and, on the right, an empty value text and an
	 * image inside one RelativeLayout, and returns the row so callers can look up the inner views
	 * by the ids set below.
	 */
	public static ViewGroup addLabelImageRow(LinearLayout receivingLayout,
			String label) {
		Context context = receivingLayout.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		receivingLayout.addView(root, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView tvKey = new TextView(context);
		tvKey.setTextSize(15);
		tvKey.setTextColor(Color.WHITE);
		tvKey.setText(label);
		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		keyParams.gravity = Gravity.CENTER_VERTICAL;
		root.addView(tvKey, keyParams);

		RelativeLayout rLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 2);
		rLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		root.addView(rLayout, rLayoutParams);

		TextView tvLevelValue = new TextView(context);
		// The value text gets id 202 and the image id 201, so findViewById on the returned row
		// reaches each of them.
		tvLevelValue.setId(202);
		tvLevelValue.setTextSize(15);
		tvLevelValue.setTextColor(Color.WHITE);
		tvLevelValue.setText("");

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Both the text and the image are pinned right and centred vertically, so they occupy the
		// same spot; the image is added later and is drawn above the text where they overlap.
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rLayout.addView(tvLevelValue, lp);

		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setId(201);

		// The image is one third of the screen width by 10dp high; for example, a screenWidth of
		// 1080 gives an image 360 pixels wide.
		int w = info.screenWidth / 3;
		int h = info.dp10;

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				w, h);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rLayout.addView(imageView, layoutParams);

		return root;
	}

}
