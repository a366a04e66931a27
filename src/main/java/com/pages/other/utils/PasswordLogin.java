/*
 * Builds and shows a two-field password dialog on WdgDialog's inherited context and dialog fields.
 * init assembles a vertical panel of two message lines, two password fields, an apply button, a
 * hidden progress bar and a hidden error line, then wires the button and panel listeners. init
 * must run before showDialog, which reads those views. showDialog prefills both fields from
 * SharedPreferences through a PasswordLogoutRequest and shows the dialog. submitPassword checks
 * the entries and, only if every check passes, hands the password to a PasswordLogoutTask on a new
 * thread.
 */
package com.pages.other.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

public class PasswordLogin extends WdgDialog {
	/**
	 * Pixel paddings for the panel, set in init from ScreenInfo's dp10 and dp5 values.
	 */
	int paddingTop;
	int paddingBottom;
	int paddingLeft;
	int paddingRight;
	LinearLayout contentLayout;
	SecurEditText passwordEdit;
	SecurEditText confirmEdit;
	TextView errorView;
	ProgressBar progressBar;
	Button applyButton;

	private LinearLayout messageLayout;

	String savedPassword1 = null;
	String savedPassword2 = null;
	String pendingPassword = null;

	public PasswordLogin(Context context) {
		super(context);
	}

	/**
	 * Adds a wrap-content, horizontally centred TextView with the given size and colour; the whole
	 * message carries a normal-style span.
	 */
	private static void addMessageView(ViewGroup parent, String message, float size, int color) {
		Context context = parent.getContext();
		ScreenInfo info = ScreenInfo.getInstance(context);
		SpannableString spanStr = new SpannableString(message);
		int style = Spannable.SPAN_EXCLUSIVE_INCLUSIVE;
		spanStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, message.length(), style);

		TextView textView = new TextView(context);
		textView.setTextSize(size);
		textView.setTextColor(color);
		textView.setText(spanStr);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = (int) (0.0f * info.density);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		textView.setLayoutParams(params);
		parent.addView(textView);
	}

	/**
	 * Writes into the TextView at child index 2 of the edit's parent, so the edit must sit in a
	 * container whose third child is a TextView; otherwise the cast or the call throws.
	 */
	static void showFieldError(EditText edit, String message) {
		ViewGroup parent = (ViewGroup) edit.getParent();
		TextView errorView = (TextView) parent.getChildAt(2);
		errorView.setVisibility(View.VISIBLE);
		errorView.setText(message);
	}

	static void hideInputKeyboard(PasswordLogin login) {
		ViewUtils.hideKeyboard(login.contentLayout, login.passwordEdit, login.confirmEdit);
	}

	/**
	 * Every failed check writes to the same confirm-field error line, so the last failing check's
	 * message wins. An empty first field with "x" in the second sets password_limit, then
	 * password_notsame, and password_notsame stays. Empty in both fails only the length check.
	 */
	static void submitPassword(PasswordLogin login) {
		boolean valid = true;
		// The dialog-level error line is hidden before each attempt so an earlier failure does not
		// linger.
		login.errorView.setVisibility(View.GONE);
		String password1 = login.passwordEdit.getText().toString();
		String password2 = login.confirmEdit.getText().toString();
		if (password1.equals("admin")) {
			showFieldError(login.confirmEdit, login.context.getString(R.string.password_wrong));
			valid = false;
		}
		if (password1.length() <= 0) {
			showFieldError(login.confirmEdit, login.context.getString(R.string.password_limit));
			valid = false;
		}
		if (!password1.equals(password2)) {
			showFieldError(login.confirmEdit, login.context.getString(R.string.password_notsame));
			valid = false;
		}
		// The request leaves this method only when all three checks pass, and it runs off the UI
		// thread.
		if (valid) {
			new Thread(new PasswordLogoutTask(login, password1)).start();
		}
	}

	@Override
	protected final void init() {
		ScreenInfo info = ScreenInfo.getInstance(context);
		paddingTop = info.dp10;
		paddingBottom = info.dp10;
		paddingLeft = info.dp5;
		paddingRight = info.dp5;
		// Panel width is four fifths of ScreenInfo.screenWidth, passed through dpToPx.
		int contentWidth = ScreenInfo.dpToPx(info.screenWidth / 5.0F * 4.0F);
		ScreenInfo.dpToPx((contentWidth - paddingLeft - paddingRight) / 3.6f);

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		contentLayout.setBackgroundResource(R.drawable.bg_dialog_normal);
		contentLayout.setFocusable(false);
		contentLayout.setFocusableInTouchMode(false);
		// The dialog is created here, then the panel is added as its content at contentWidth by
		// wrap-content height.
		dialog = new PasswordLogoutOutsideTouchDialog(this, context);
		dialog.setCanceledOnTouchOutside(false);
		dialog.addContentView(contentLayout, new ViewGroup.LayoutParams(contentWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams layoutParams;
		LinearLayout parent = contentLayout;
		ScreenInfo info2 = ScreenInfo.getInstance(context);
		// Message block: a vertical layout inset on the left, holding two lines, the first larger
		// and white, the second smaller and tinted.
		LinearLayout layout = new LinearLayout(context);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = info2.dp5;
		layoutParams.leftMargin = info2.dp20;
		layout.setOrientation(LinearLayout.VERTICAL);
		parent.addView(layout, layoutParams);
		addMessageView(layout, RouterConfig.getStringRes(context, R.string.message1), 14, Color.WHITE);
		addMessageView(layout, RouterConfig.getStringRes(context, R.string.message2), 12, 0xfff5c8c8);

		messageLayout = layout;

		// Both fields come from the same factory call with a length argument of 32; the cast
		// requires ViewFactory.addEditText to return a SecurEditText.
		passwordEdit = (SecurEditText) ViewFactory.addEditText(contentLayout, context.getString(R.string.login_password01), 32, -1, true,
				info.dp15);
		confirmEdit = (SecurEditText) ViewFactory.addEditText(contentLayout, context.getString(R.string.login_password11), 32, -1, true,
				info.dp15);

		Button button;
		LinearLayout layout2 = contentLayout;
		ScreenInfo info3 = ScreenInfo.getInstance(context);
		button = new Button(context);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.rightMargin = info3.dp20;
		layoutParams2.leftMargin = info3.dp20;
		layoutParams2.topMargin = info3.dp10;
		button.setBackgroundColor(Color.parseColor("#ff3aba9a"));
		layout2.addView(button, layoutParams2);
		applyButton = button;
		applyButton.setText(R.string.apply);
		applyButton.setTextColor(Color.parseColor("#ffffffff"));

		ProgressBar progress;
		LinearLayout layout3 = contentLayout;
		// Horizontal indeterminate bar, added GONE.
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progress.setIndeterminate(true);
		progress.setVisibility(View.GONE);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout3.addView(progress, layoutParams);
		progressBar = progress;

		TextView text;
		LinearLayout layout4 = contentLayout;
		text = new TextView(context);
		text.setTextSize(13);
		text.setTextColor(Color.RED);
		text.setText(context.getString(R.string.login_error));
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layout4.addView(text, layoutParams);
		// Added GONE; submitPassword and showDialog also hide it again each time they run.
		text.setVisibility(View.GONE);
		errorView = text;

		// Listeners are attached last, after every field they can reach through this has been
		// assigned.
		applyButton.setOnClickListener(new PasswordLoginClickListener(this));
		contentLayout.setOnTouchListener(new PasswordLoginTouchListener(this));
	}

	/**
	 * Needs init to have run first, since errorView, both fields and dialog are used here.
	 */
	public final void showDialog() {
		errorView.setVisibility(View.GONE);
		// The preferences file is named after the package. Missing keys give null and false, which
		// are passed as they are to PasswordLogoutRequest, whose userName and password then fill
		// the two fields.
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		String password1 = prefs.getString("password1", null);
		String password2 = prefs.getString("password2", null);
		boolean isRemember = prefs.getBoolean("record", false);
		PasswordLogoutRequest info;
		info = new PasswordLogoutRequest(this, password1, password2, isRemember);
		passwordEdit.setText(info.userName);
		confirmEdit.setText(info.password);
		dialog.show();
	}
}
