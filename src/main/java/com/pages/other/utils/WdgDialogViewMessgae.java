/*
 * Builds a message viewer dialog: a blue panel with a title line and grey body text, above a row
 * with Cancel and Reply buttons of equal width. init makes the views, setTitle and setContent fill
 * them, getTitleText reads the title back, and setListeners gives both buttons listeners built on
 * the same callback object. All public methods use views created in init, so init must run first.
 */
package com.pages.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xl.in.xlgo.R;

/**
 * 查看消息对话框（含回复按钮）
 * 
 */
public class WdgDialogViewMessgae extends WdgDialog {

	private TextView titleView;
	private TextView contentView;
	private Button cancelButton;
	private Button replyButton;

	public WdgDialogViewMessgae(Context ctx) {
		super(ctx);
	}

	@Override
	protected final void init() {
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		// The width is four fifths of screenWidth, passed through dpToPx; a screenWidth of 360
		// gives an argument of 288.0f.
		int dm_width = ScreenInfo.dpToPx(screenInfo.screenWidth / 5.0f * 4);
		LinearLayout pnl_dialog = new LinearLayout(context);
		pnl_dialog.setOrientation(LinearLayout.VERTICAL);
		pnl_dialog.setBackgroundColor(0xFFFFFFFF);
		dialog = new Dialog(context, R.style.Dialog);
		dialog.setCanceledOnTouchOutside(cancelable);
		ViewGroup.LayoutParams lp = ViewUtils.createLayoutParams(0, dm_width);
		dialog.addContentView(pnl_dialog, lp);

		final LinearLayout pnl_content = new LinearLayout(this.context);
		pnl_content.setOrientation(LinearLayout.VERTICAL);
		pnl_content.setBackgroundColor(0xFF014DA1);
		// Only bottom padding is set; the title adds its own dp10 top margin.
		pnl_content.setPadding(0, 0, 0, screenInfo.dp20);
		LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pnl_dialog.addView(pnl_content, content_params);

		titleView = new TextView(this.context);
		titleView.setTextSize(18);
		titleView.setTextColor(0xFFFFFFFF);
		// Only the left side is padded, so a long title can run to the panel's right edge.
		titleView.setPadding(screenInfo.dp10, 0, 0, 0);
		LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		title_params.gravity = Gravity.LEFT;
		title_params.topMargin = screenInfo.dp10;
		pnl_content.addView(titleView, title_params);

		contentView = new TextView(context);
		contentView.setTextSize(14);
		contentView.setTextColor(0xFF999999);
		contentView.setPadding(screenInfo.dp10, 0, screenInfo.dp10, 0);
		LinearLayout.LayoutParams tip_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tip_params.topMargin = screenInfo.dp2;
		tip_params.rightMargin = screenInfo.dp10;
		tip_params.leftMargin = screenInfo.dp10;
		// The dp10 padding plus the dp10 margin on each side indent the body by twenty dp from
		// both panel edges.
		pnl_content.addView(contentView, tip_params);

		final LinearLayout pnl_buttons = new LinearLayout(context);
		pnl_buttons.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams pnl_buttons_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pnl_dialog.addView(pnl_buttons, pnl_buttons_params);

		cancelButton = new Button(context);
		cancelButton.setTextSize(14);
		cancelButton.setTextColor(0xFF000000);
		cancelButton.setText(context.getString(R.string.cancel));
		cancelButton
				.setBackgroundResource(R.drawable.btn_custom_transport);
		LinearLayout.LayoutParams btn_cancel_params = new LinearLayout.LayoutParams(
				0, screenInfo.dp56);
		btn_cancel_params.weight = 1;
		pnl_buttons.addView(cancelButton, btn_cancel_params);

		replyButton = new Button(context);
		replyButton.setTextSize(14);
		replyButton.setTextColor(0xFF000000);
		replyButton.setText(context.getString(R.string.sms_reply));
		replyButton.setBackgroundResource(R.drawable.btn_custom_transport);
		LinearLayout.LayoutParams btn_ok_params = new LinearLayout.LayoutParams(
				0, screenInfo.dp56);
		btn_ok_params.weight = 1;
		pnl_buttons.addView(replyButton, btn_ok_params);
	}

	/**
	 * Reply and Cancel each get a listener that wraps this dialog and the callback; calling this
	 * again replaces both listeners.
	 */
	public final void setListeners(DialogActionCallback actionCallback) {
		replyButton.setOnClickListener(new ViewMessageOkListener(this,
				actionCallback));
		cancelButton.setOnClickListener(new ViewMessageRetryListener(this,
				actionCallback));
	}

	/**
	 * Returns the title currently shown, which is empty before setTitle has run.
	 */
	public final String getTitleText() {
		return titleView.getText().toString();
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	public final void setContent(String content) {
		contentView.setText(content);
	}

	public final void show() {
		dialog.show();
	}
}
