package com.pages.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xl.in.xlgo.R;

/**
 * Dialog with a title, a message and up to three buttons. Every section is created GONE and
 * appears only when filled.
 */
public class WdgDialogCustomize extends WdgDialog {
	/** Padding top */
	int paddingTop;

	/** Padding bottom */
	int paddingBottom;

	/** Padding left */
	int paddingLeft;

	/** Padding right */
	int paddingRight;

	/** Spacing between control */
	int spacing;

	/** Title font size  */
	float titleSize;

	/** Message font size  */
	float messageSize;

	/** Button font size  */
	float buttonTextSize = 16f;

	/** Message text color  */
	int messageColor;

	/** Title text color  */
	int titleColor;

	/** Whether the message is laid out with spacing  */
	boolean messageLeftAligned = false;

	/** The first button, for OK, CANCEL, yes, no...etc. */
	private Button firstButton;

	/** The second button. for OK, CANCEL, yes, no...etc. */
	private Button secondButton;

	/** The third button. for OK, CANCEL, yes, no...etc. */
	private Button thirdButton;

	/** Size of the dialog, four fifths of the screen width */
	int dialogHeight;

	/** Button width */
	int buttonWidth;

	/** Layout that contains title, message, button etc. */
	private LinearLayout contentLayout;

	/** Dialog title */
	private TextView titleView;

	/** Dialog message */
	private TextView messageView;

	/** Dialog buttons layout */
	private RelativeLayout buttonRow;

	/** title */
	String title = null;

	/** message */
	String message = null;

	/** button text */
	String buttonText = null;

	/**
	 * Constructor
	 */
	public WdgDialogCustomize(Context context) {
		// Fields with initializers here (buttonTextSize, messageLeftAligned, title, message,
		// buttonText) are assigned only after init() returns. Values set for them inside init()
		// would be overwritten.
		super(context);
	}

	/**
	 * Create a button.
	 */
	private Button createButton(ViewGroup parent, int background) {
		Button button = new Button(context);
		button.setBackgroundResource(background);
		button.setSingleLine();
		button.setPadding(0, 0, 0, 0);
		parent.addView(button);
		return button;
	}

	/** 
	 * Initialize
	 */
	@Override
	protected final void init() {
		// screen info
		ScreenInfo info = ScreenInfo.getInstance(context);

		paddingTop = info.dp15;
		paddingBottom = paddingTop;
		paddingLeft = info.dp5;
		paddingRight = paddingLeft;
		spacing = info.dp5;
		titleSize = 26;
		messageSize = 18;
		messageColor = Color.BLACK;
		titleColor = Color.BLACK;

		// Four fifths of screenWidth, converted with dpToPx. For example, 360 gives 288 before
		// conversion.
		dialogHeight = ScreenInfo.dpToPx(info.screenWidth / 5f * 4f);

		// Three buttons share the width left after both side paddings and two gaps. For example,
		// (600 - 5 - 5 - 10) / 3 = 193.3 before dpToPx.
		buttonWidth = ScreenInfo.dpToPx((dialogHeight - paddingLeft - paddingRight - spacing * 2) / 3f);

		// create content container(linear layout)
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		contentLayout.setBackgroundColor(Color.WHITE);

		// create the dialog.
		dialog = new Dialog(context, R.style.Dialog);
		dialog.setCanceledOnTouchOutside(cancelable);

		dialog.addContentView(contentLayout, ViewUtils.createLayoutParams(0, dialogHeight));

		// title
		titleView = new TextView(context);
		// Fixed ids. They must stay distinct from each other and from 1427 on firstButton.
		titleView.setId(22833);
		titleView.setTextSize(titleSize);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setTextColor(titleColor);
		contentLayout.addView(titleView);
		// GONE sections take no space until setMessage or other setters show them.
		titleView.setVisibility(View.GONE);

		// message
		messageView = new TextView(context);
		messageView.setId(22834);
		messageView.setTextSize(messageSize);
		messageView.setTextColor(messageColor);
		contentLayout.addView(messageView);
		messageView.setVisibility(View.GONE);

		// button layout
		buttonRow = new RelativeLayout(context);
		// The cast requires createLayoutParams to return LinearLayout.LayoutParams here; anything
		// else throws ClassCastException.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)ViewUtils.createLayoutParams(1, -1);
		param.setMargins(0, paddingTop, 0, 0);
		buttonRow.setLayoutParams(param);
		contentLayout.addView(buttonRow);
		buttonRow.setVisibility(View.GONE);

		// button 1
		firstButton = createButton(buttonRow, R.drawable.btn_normal);
		// button 2
		secondButton = createButton(buttonRow, R.drawable.btn_translate);
		// button 3
		thirdButton = createButton(buttonRow, R.drawable.btn_translate);

		firstButton.setId(1427);
		secondButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		secondButton.setVisibility(View.GONE);
		thirdButton.setVisibility(View.GONE);
		firstButton.setVisibility(View.GONE);
	}

	/**
	 * set message
	 */
	@Override
	public final void setMessage(String message) {
		messageView.setText(message);

		// messageLeftAligned defaults to false. When true, the message gets a spacing margin.
		if (messageLeftAligned) {
			ViewUtils.setMarginsAndGravity(messageView, -2, -2, 0, spacing, Gravity.LEFT);
		} else {
			ViewUtils.setMarginsAndGravity(messageView, -2, -2, 0, 0, Gravity.LEFT);
		}

		// Setting a message always makes it visible, even when the text is empty.
		messageView.setVisibility(View.VISIBLE);
	}
}
