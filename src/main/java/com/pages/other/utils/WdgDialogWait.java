/*
 * Progress dialog whose init builds a horizontal strip on a solid background, holding an
 * indeterminate spinner and a white message text. The text stays hidden until show makes it
 * visible and shows the dialog. setMessage, disableCancel and show all use the views created in
 * init, so init must have run before any of them is called.
 */
package com.pages.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xl.in.xlgo.R;

public class WdgDialogWait extends WdgDialog {

	String message = null;
	private TextView messageView;

	public WdgDialogWait(Context context) {
		this(context, (byte) 0);
	}

	/**
	 * The byte argument is ignored; both constructors reach the same super call.
	 */
	public WdgDialogWait(Context context, byte dummy) {
		super(context, false);
	}

	@Override
	protected final void init() {
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);

		final int size = ScreenInfo.dpToPx(50.0f * screenInfo.density);

		final int dp5 = screenInfo.dp5;
		// Passed as the content width, not a height: two thirds of the shorter screen side,
		// rounded, so a 1080 px shorter side gives 720.
		final int height = (int) (Math.min(screenInfo.screenHeight, screenInfo.screenWidth) * 1 / 3.0f * 2 + 0.5f);

		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setPadding(0, screenInfo.dp15, 0, screenInfo.dp15);
		layout.setBackgroundColor(-16691807);

		dialog = new Dialog(context, R.style.Dialog);
		// cancelable comes from WdgDialog and decides whether a touch outside the dialog closes
		// it.
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.addContentView(layout, ViewUtils.createLayoutParams(0, height));

		// bar
		final ProgressBar bar = new ProgressBar(context);
		bar.setIndeterminate(true);
		ViewUtils.setMarginsAndGravity(bar, size, size, 0, 0, Gravity.CENTER_VERTICAL);
		layout.addView(bar);

		// message
		messageView = new TextView(context);
		messageView.setTextSize(18.0f);
		messageView.setTextColor(Color.WHITE);
		messageView.setText(context.getString(R.string.please_wait));
		ViewUtils.setMarginsAndGravity(messageView, -2, -2, dp5, 0, Gravity.CENTER_VERTICAL);
		layout.addView(messageView);
		// Kept GONE until show, so setMessage called earlier changes the text without displaying
		// it.
		messageView.setVisibility(View.GONE);
	}

	@Override
	public final void setMessage(String message) {
		messageView.setText(message);
	}

	public final void disableCancel() {
		dialog.setCancelable(false);
	}

	public final void show() {
		messageView.setVisibility(View.VISIBLE);
		dialog.show();
	}
}
