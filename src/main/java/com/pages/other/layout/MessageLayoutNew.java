/*
 * Builds a compose-SMS form with a recipient row and a content box, plus a send button added to
 * bottomLayout and wired to SendClickListener. The recipient field is capped at 20 characters and
 * gets a FilterKeyListener; the content field is watched by MaxLengthTextWatcher, and a counter
 * starts at "0/532". The static helpers take the layout as a parameter, so other classes can
 * validate the form, hide the keyboard, start SendMessageRunnable on a new thread behind a wait
 * dialog, or send the auth-lost and fetch-failed broadcasts.
 */
package com.pages.other.layout;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.xl.in.xlgo.R;

/**
 * 发短信
 * 
 */
public class MessageLayoutNew extends WdgLinearLayout implements Updatable {

	/**
	 * Static, so it is shared by every instance; it starts as null.
	 */
	static char[] filterChars = null;

	TextView recipientLabel;
	EditText recipientInput;
	EditText contentInput;
	TextView counter;

	public MessageLayoutNew(Context context) {
		super(context);

		ScreenInfo info = ScreenInfo.getInstance(context);

		LinearLayout ll = new LinearLayout(context);
		ll.setFocusable(true);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setBackgroundResource(R.drawable.bg_shadow_layout_bottom);
		ll.setPadding(0, 0, 0, info.dp8);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
		lp.topMargin = info.dp10;
		contentLayout.addView(ll, lp);

		recipientLabel = new TextView(context);
		recipientLabel.setTextSize(16);
		recipientLabel.setTextColor(0xff999999);
		recipientLabel.setText(context.getString(R.string.smsnew_to));
		recipientLabel.setPadding(0, info.dp10, 0, info.dp10);
		recipientLabel.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(-2, -2);
		tlp.gravity = Gravity.CENTER_VERTICAL;
		tlp.leftMargin = info.dp20;
		ll.addView(recipientLabel, tlp);

		recipientInput = new EditText(context);
		recipientInput.setBackgroundResource(R.drawable.bg_edt_gray_normal);
		recipientInput.setTextSize(16);
		recipientInput.setTextColor(0xff000000);
		recipientInput.setSingleLine();
		LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(0, -2);
		ilp.gravity = Gravity.CENTER_VERTICAL;
		ilp.leftMargin = info.dp10;
		ilp.rightMargin = info.dp20;
		ilp.weight = 1;
		ll.addView(recipientInput, ilp);

		// 下
		ll = new LinearLayout(context);
		// Second row: the content box and counter, with a top-shadow background, 8 units below the
		// recipient row.
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundResource(R.drawable.bg_shadow_layout_top);
		ll.setPadding(info.dp20, 0, info.dp20, 0);
		lp = new LinearLayout.LayoutParams(-1, -2);
		lp.topMargin = info.dp8;
		contentLayout.addView(ll, lp);

		contentInput = new EditText(context);
		contentInput.setBackgroundResource(R.drawable.bg_edt_gray_normal);
		contentInput.setTextSize(16);
		contentInput.setTextColor(0xff000000);
		contentInput.setMinimumHeight(ScreenInfo.dpToPx(120 * info.density));
		contentInput.setGravity(Gravity.LEFT | Gravity.TOP);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-1, -2);
		lp1.gravity = Gravity.CENTER_VERTICAL;
		lp1.topMargin = info.dp15;
		ll.addView(contentInput, lp1);

		// LengthFilter also trims pasted text to 20 characters.
		recipientInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		recipientInput.setKeyListener(new FilterKeyListener(this));
		// The watcher gets the layout and the content field it tracks.
		contentInput.addTextChangedListener(new MaxLengthTextWatcher(this, contentInput));

		// 计数器
		counter = new TextView(context);
		counter.setTextSize(12);
		counter.setTextColor(0xff999999);
		counter.setFocusableInTouchMode(true);
		// The counter starts at zero out of 532.
		counter.setText("0/532");
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(-2, -2);
		clp.gravity = Gravity.RIGHT;
		ll.addView(counter, clp);

		// 发送
		ViewFactory.addButton(bottomLayout, 0, context.getString(R.string.smsnew_send)).setOnClickListener(new SendClickListener(this));

	}

	static void hideSoftInput(MessageLayoutNew layout) {
		// Hides the keyboard for the container and both inputs.
		ViewUtils.hideKeyboard(layout.contentLayout, layout.recipientInput, layout.contentInput);
	}

	/**
	 * Hides the keyboard; an empty recipient or content is refused with a toast and not sent.
	 */
	static boolean validateForm(MessageLayoutNew layout) {
		hideSoftInput(layout);
		// Only length is checked, so text made only of spaces passes.
		if (layout.recipientInput.getText().length() == 0
				|| layout.contentInput.getText().length() == 0) {
			layout.showToast(layout.context.getString(R.string.w_errorinputempty));
			return false;
		}
		return true;
	}

	/**
	 * Does no validation of its own; number and content go to SendMessageRunnable as given.
	 */
	static void sendMessage(MessageLayoutNew layout, String number, String content) {
		layout.context.getString(R.string.please_wait);
		DialogHelper.showWaitDialog(layout.context);
		new Thread(new SendMessageRunnable(layout, number, content)).start();
	}

	static void sendAuthLostBroadcast(MessageLayoutNew layout) {
		Intent intent = new Intent();
		intent.setAction("com.sydalia.webserver.auth.lost");
		layout.getContext().sendBroadcast(intent);
	}

	static void sendFetchFailedBroadcast(MessageLayoutNew layout) {
		Intent intent = new Intent();
		intent.setAction("com.sydalia.fail.get.data");
		layout.getContext().sendBroadcast(intent);
	}

	@Override
	public final void init() {}

	/**
	 * Fills the recipient and makes the content field focusable.
	 */
	public final void setRecipient(String recipient) {
		recipientInput.setText(recipient);
		contentInput.setFocusable(true);
	}

	/**
	 * The reverse of setRecipient: makes the recipient focusable and fills the content.
	 */
	public final void setContent(String content) {
		recipientInput.setFocusable(true);
		contentInput.setText(content);
	}
}
