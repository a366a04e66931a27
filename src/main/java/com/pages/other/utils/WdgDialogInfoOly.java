/*
 * Builds a confirm-style dialog: a blue panel with an optional title and a centred message, above
 * a button row that holds a hidden Cancel button and a visible confirm button. init creates the
 * views, setTitleText reveals the title, setMessage2 and setConfirmText change text, and
 * showCancel reveals the second button and tightens the panel's vertical padding. setListeners
 * attaches both buttons to one callback, and all public methods need init to have run.
 */
package com.pages.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xl.in.xlgo.R;

/**
 * 信息-确认 对话框
 * 
 */

public class WdgDialogInfoOly extends WdgDialog {
	private TextView title;
	private TextView message;
	private Button cancelButton;
	private Button confirmButton;

	public WdgDialogInfoOly(Context ctx) {
		super(ctx);
	}

	@Override
	protected final void init() {
		final ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		// The width is three quarters of screenWidth, passed through dpToPx; a screenWidth of 400
		// gives an argument of 300.0f.
		int dm_width = ScreenInfo.dpToPx(screenInfo.screenWidth / 4.0f * 3);
		LinearLayout pnl_dialog = new LinearLayout(context);
		pnl_dialog.setOrientation(LinearLayout.VERTICAL);
		pnl_dialog.setBackgroundColor(0xFFFFFFFF);
		dialog = new Dialog(context, R.style.Dialog);
		dialog.setCanceledOnTouchOutside(cancelable);
		ViewGroup.LayoutParams lp = ViewUtils.createLayoutParams(0, dm_width);
		dialog.addContentView(pnl_dialog, lp);

		final LinearLayout pnl_content = new LinearLayout(context);
		pnl_content.setOrientation(LinearLayout.VERTICAL);
		pnl_content.setBackgroundColor(0xFF014DA1);
		// The tall dp35 top and bottom padding suits a message shown alone; showCancel drops it to
		// dp15.
		pnl_content.setPadding(screenInfo.dp10,
				screenInfo.dp35, screenInfo.dp10, screenInfo.dp35);
		LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pnl_dialog.addView(pnl_content, content_params);

		title = new TextView(context);
		title.setTextSize(16);
		title.setTextColor(0xFFFFFFFF);
		// GONE takes no space, so the message sits at the top until setTitleText reveals the
		// title.
		title.setVisibility(View.GONE);
		pnl_content.addView(title, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		message = new TextView(context);
		message.setTextSize(14);
		message.setTextColor(0xFFFFFFFF);
		LinearLayout.LayoutParams message_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		message_params.gravity = Gravity.CENTER_HORIZONTAL;
		pnl_content.addView(message, message_params);

		final LinearLayout pnl_buttons = new LinearLayout(context);
		pnl_buttons.setBackgroundColor(0x00000000);
		pnl_buttons.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams pnl_buttons_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pnl_dialog.addView(pnl_buttons, pnl_buttons_params);

		cancelButton = new Button(context);
		cancelButton.setTextSize(14);
		cancelButton.setTextColor(0xFF000000);
		cancelButton.setText(R.string.cancel);
		cancelButton
				.setBackgroundResource(R.drawable.btn_custom_transport);
		LinearLayout.LayoutParams btn_clear_params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		btn_clear_params.weight = 1;
		pnl_buttons.addView(cancelButton, btn_clear_params);
		// While Cancel is GONE, the confirm button, also weighted 1, fills the whole row; once
		// showCancel runs, the two buttons split the row evenly.
		cancelButton.setVisibility(View.GONE);

		confirmButton = new Button(context);
		confirmButton.setTextSize(14);
		confirmButton.setTextColor(0xFF000000);
		confirmButton.setText(R.string.confirm);
		confirmButton
				.setBackgroundResource(R.drawable.btn_custom_transport);
		LinearLayout.LayoutParams btn_confirm_params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		btn_confirm_params.weight = 1;
		pnl_buttons.addView(confirmButton, btn_confirm_params);
	}

	/**
	 * The hidden Cancel button gets its listener now as well, so it works as soon as showCancel
	 * reveals it; calling this again replaces both listeners.
	 */
	public final void setListeners(DialogActionCallback actionCallback) {
		cancelButton.setOnClickListener(new InfoOlyOkListener(this,
				actionCallback));
		confirmButton.setOnClickListener(new InfoOlyRetryListener(this,
				actionCallback));
	}

	public final void show() {
		dialog.show();
	}

	public final void setTitleText(String text) {
		title.setText(text);
		title.setVisibility(View.VISIBLE);
	}

	public final void setMessage2(String msg) {
		message.setText(msg);
	}

	public final void setConfirmText(String str) {
		confirmButton.setText(str);
	}

	public final void showCancel() {
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		// The message's parent is pnl_content, so this changes the panel's padding from dp35 to
		// dp15 top and bottom and keeps dp10 at the sides.
		ViewGroup parent = (ViewGroup) message.getParent();
		parent.setPadding(screenInfo.dp10, screenInfo.dp15, screenInfo.dp10,
				screenInfo.dp15);
		cancelButton.setVisibility(View.VISIBLE);
	}
}
