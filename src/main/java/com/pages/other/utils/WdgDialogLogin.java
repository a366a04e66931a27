/*
 * Shows a login form dialog with username and password fields, a remember-password check box, a
 * login button, italic notice lines, a progress bar and an error line, and runs the sign-in
 * exchange. show fills the fields from the app's shared preferences. attemptLogin checks that both
 * fields are filled, then locks the form with setLoginEnabled(false) and starts a LoginTask on a
 * new thread. checkLogin fetches a random value from MainActivity.getBaseUrl(), posts
 * AppUtils.md5Hex of that value joined with the password, and reads success from the reply. The
 * static helpers take the dialog as an argument and work on its package-private fields.
 */
package com.pages.other.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 登陆对话框（含错误显示）
 * 
 */
public class WdgDialogLogin extends WdgDialog {
	/**
	 * These fields are package-private, so other classes in this package and the static helpers
	 * below can read and change them.
	 */
	EditText usernameEdit;
	LoginCallback callback;
	LinearLayout formLayout;
	ProgressBar progressBar;
	TextView errorView;
	SecurEditText passwordEdit;
	CheckBox recordCheckBox;
	Button loginButton;

	/**
	 * Set in init: both paddings to dp10 and both margins to dp5.
	 */
	int paddingH, paddingV, marginH, marginV;

	public WdgDialogLogin(Context ctx) {
		super(ctx);
	}

	public final void setCallback(LoginCallback callback) {
		this.callback = callback;
	}

	String defaultUsername = null;
	String defaultPassword = null;
	String defaultText = null;

	public final void show() {
		// Clears any error left from an earlier attempt before the dialog reopens.
		errorView.setVisibility(View.GONE);
		// Preferences are named after the package and use mode 0 (private). Absent keys give null,
		// null and false, and these values replace whatever was typed at an earlier showing.
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), 0);
		LoginRequest requestData = new LoginRequest(this,
				shared.getString("username", null),
				shared.getString("password", null),
				shared.getBoolean("record", false));
		usernameEdit.setText(requestData.userName);
		passwordEdit.setText(requestData.password);
		recordCheckBox.setChecked(requestData.rememberPassword);
		dialog.show();
	}

	public final void dismiss2() {
		dialog.dismiss();
	}

	/**
	 * 启用/禁用登陆控件组并显示/隐藏旋转提示。
	 * 
	 */
	final void setLoginEnabled(boolean enabled) {
		if (enabled) {
			progressBar.setVisibility(View.GONE);
			dialog.setCancelable(true);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			// A non-cancelable dialog ignores the back key, so the form cannot be dismissed while
			// a request is in progress; passing true restores this.
			dialog.setCancelable(false);
		}
		usernameEdit.setEnabled(enabled);
		passwordEdit.setEditable(enabled);
		recordCheckBox.setEnabled(enabled);
		// Not clickable means a second tap cannot start another login while one is running.
		loginButton.setClickable(enabled);
	}

	@Override
	protected final void init() {
		final ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		paddingV = paddingH = screenInfo.dp10;
		marginV = marginH = screenInfo.dp5;

		int dm_width = ScreenInfo.dpToPx(screenInfo.screenWidth / 5f * 4);
		// With dm_width 300 and both margins 10, dpToPx receives 280 / 3.6 ≈ 77.8, which sets both
		// sides of the square login button.
		int btnSize = ScreenInfo
				.dpToPx((dm_width - marginH - marginV) / 3.6f);

		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		// The sides use the dp5 margins and the top and bottom use the dp10 paddings.
		formLayout.setPadding(marginH, paddingH, marginV, paddingV);
		formLayout.setBackgroundResource(R.drawable.bg_dialog_normal);
		formLayout.setFocusable(true);
		// Being focusable in touch mode lets restoreFocus pull focus off the text fields onto the
		// form itself.
		formLayout.setFocusableInTouchMode(true);
		dialog = new LoginOutsideTouchDialog(this, context);
		// cancelable is read only once, here, so later changes to it do not reach the dialog.
		dialog.setCanceledOnTouchOutside(cancelable);
		ViewGroup.LayoutParams plus_lp = new ViewGroup.LayoutParams(dm_width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.addContentView(formLayout, plus_lp);

		usernameEdit = ViewFactory.addEditText(formLayout,
				context.getString(R.string.login_username), 32,
				0xFFFFFFFF, false, screenInfo.dp10);
		// The cast requires addEditText to return a SecurEditText for this call; any other
		// EditText type throws ClassCastException here.
		passwordEdit = (SecurEditText) ViewFactory.addEditText(formLayout,
				context.getString(R.string.login_password), 32,
				0xFFFFFFFF, true, screenInfo.dp15);
		recordCheckBox = ViewFactory.addCheckBox(formLayout,
				context.getString(R.string.login_recordpassword), dm_width
						- marginH - marginV);

		Button btn_login = new Button(context);
		LinearLayout.LayoutParams btn_login_params = new LinearLayout.LayoutParams(
				btnSize, btnSize);
		btn_login_params.gravity = Gravity.RIGHT;
		btn_login_params.rightMargin = screenInfo.dp5;
		btn_login_params.topMargin = screenInfo.dp10;
		formLayout.addView(btn_login, btn_login_params);
		loginButton = btn_login;
		loginButton.setBackgroundResource(R.drawable.slidemenu_icon_login);

		LinearLayout pnl_notice = new LinearLayout(context);
		LinearLayout.LayoutParams noticeLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		noticeLayoutParam.topMargin = screenInfo.dp5;
		pnl_notice.setOrientation(LinearLayout.VERTICAL);
		noticeLayoutParam.gravity = Gravity.CENTER;
		formLayout.addView(pnl_notice, noticeLayoutParam);
		// Four stacked notice lines: the first in white, the other three in 0xFFF5C8C8.
		addNoticeText(pnl_notice,
				RouterConfig.getStringRes(context, R.string.login_notice),
				0xFFFFFFFF);
		addNoticeText(pnl_notice,
				RouterConfig.getStringRes(context, R.string.login_noticeusername),
				0xFFF5C8C8);
		addNoticeText(pnl_notice,
				RouterConfig.getStringRes(context, R.string.login_noticepassword),
				0xFFF5C8C8);
		addNoticeText(pnl_notice,
				RouterConfig.getStringRes(context, R.string.login_noticewarning),
				0xFFF5C8C8);

		ProgressBar bar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		bar.setIndeterminate(true);
		// The bar is indeterminate and stays hidden until setLoginEnabled(false) shows it.
		bar.setVisibility(View.GONE);
		formLayout.addView(bar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		progressBar = bar;

		TextView txt_error = new TextView(context);
		txt_error.setTextSize(13);
		txt_error.setTextColor(0xFFFF0000);
		txt_error.setText(context.getString(R.string.login_error));
		LinearLayout.LayoutParams error_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		error_params.gravity = Gravity.CENTER_HORIZONTAL;
		formLayout.addView(txt_error, error_params);
		// Starts hidden; show and attemptLogin both hide it again before a new attempt.
		txt_error.setVisibility(View.GONE);
		errorView = txt_error;

		loginButton.setOnClickListener(new LoginClickListener(this));

		formLayout.setOnTouchListener(new LoginTouchListener(this));
	}

	/**
	 * 增加斜体提示文字
	 */
	private static void addNoticeText(ViewGroup ly_notice, String notice,
			int color) {
		Context context = ly_notice.getContext();
		ScreenInfo screenInfo = ScreenInfo.getInstance(context);
		SpannableString ss = new SpannableString(notice);
		ss.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0,
				notice.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		TextView button2 = new TextView(context);
		button2.setTextSize(8);
		button2.setTextColor(color);
		button2.setText(ss);
		LinearLayout.LayoutParams noticeParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int marginTop = 0;
		noticeParam.topMargin = (int) (screenInfo.density * marginTop);
		noticeParam.gravity = Gravity.CENTER_HORIZONTAL;
		button2.setLayoutParams(noticeParam);
		ly_notice.addView(button2);
	}

	/**
	 * Relies on the field's parent holding a TextView at child index 2, and reveals that view with
	 * the tip; attemptLogin makes these notices invisible again.
	 */
	static void showFieldError(EditText editText, String tip) {
		ViewGroup containerLayout = (ViewGroup) editText.getParent();
		TextView notice = (TextView) containerLayout.getChildAt(2);
		notice.setVisibility(View.VISIBLE);
		notice.setText(tip);
	}

	static void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	static void hideKeyboard(WdgDialogLogin login) {
		ViewUtils.hideKeyboard(login.formLayout, login.usernameEdit,
				login.passwordEdit);
	}

	// 保存登陆信息，未勾选记住密码时清空用户名和密码
	static void saveLoginRequest(WdgDialogLogin login, LoginRequest request) {
		// If rememberPassword is false, "" and "" are stored with record false, so the next show
		// fills the fields with blanks. commit writes synchronously on the calling thread.
		LoginRequest saved;
		if (request.rememberPassword) {
			saved = new LoginRequest(login, request.userName,
					request.password, true);
		} else {
			saved = new LoginRequest(login, "", "", false);
		}
		String packageName = login.context.getPackageName();
		SharedPreferences.Editor editor = login.context.getSharedPreferences(
				packageName, 0).edit();
		editor.putString("username", saved.userName);
		editor.putString("password", saved.password);
		editor.putBoolean("record", saved.rememberPassword);
		editor.commit();
	}

	// 先获取随机数，再用随机数加密密码后提交登陆，成功返回true
	static boolean checkLogin(String username, String password)
			throws IOException {
		// Returns false, without throwing, when either status is not 200, the <rand> tag is
		// absent, md5Hex returns null, or login_check holds anything other than "3". An
		// IOException from execute or from reading an entity goes to the caller. Example: rand
		// "a1" with password "pw" hashes the string "a1pw".
		boolean success = false;
		HttpGet get = AppUtils.createHttpGet(new StringBuilder(String
				.valueOf(MainActivity.getBaseUrl())).append("mark_lang.w.xml")
				.toString());
		HttpClient client = AppUtils.createDefaultHttpClient();
		HttpClient loginClient = null;
		try {
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				String rand = AppUtils.extractTagValue(
						EntityUtils.toString(response.getEntity(), "UTF-8"),
						"<rand>", "</rand>");
				if (rand != null) {
					String encrypted = AppUtils.md5Hex(new StringBuilder(
							String.valueOf(rand)).append(password).toString());
					if (encrypted != null) {
						HttpPost post = AppUtils.createHttpPost(new StringBuilder(
								String.valueOf(MainActivity.getBaseUrl())).append(
								"wxml/post_login.xml").toString());
						List<BasicNameValuePair> params = new ArrayList<>();
						params.add(new BasicNameValuePair("rand", rand));
						params.add(new BasicNameValuePair("Name", username));
						params.add(new BasicNameValuePair("password", encrypted));
						post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
						loginClient = AppUtils.createDefaultHttpClient();
						HttpResponse loginResponse = loginClient.execute(post);
						// Only the exact value "3" counts as success; a null tag value also fails,
						// because equals is called on the literal.
						if (loginResponse.getStatusLine().getStatusCode() == 200
								&& "3".equals(AppUtils.extractTagValue(
										EntityUtils.toString(
												loginResponse.getEntity(), "UTF-8"),
										"<login_check>", "</login_check>"))) {
							success = true;
						}
					}
				}
			}
		} finally {
			// Both connection managers are shut down even when a request throws; loginClient is
			// null, and skipped, when the flow stopped before the POST.
			client.getConnectionManager().shutdown();
			if (loginClient != null) {
				loginClient.getConnectionManager().shutdown();
			}
		}
		return success;
	}

	// 校验输入，通过后在后台线程中登陆
	static void attemptLogin(WdgDialogLogin login) {
		login.errorView.setVisibility(View.GONE);
		EditText[] edits = { login.usernameEdit, login.passwordEdit };
		// INVISIBLE hides the old field notices but keeps their space, so the layout does not jump
		// when a notice reappears.
		for (int i = 0; i < edits.length; i++) {
			((TextView) ((ViewGroup) edits[i].getParent()).getChildAt(2))
					.setVisibility(View.INVISIBLE);
		}
		String username = login.usernameEdit.getText().toString();
		String password = login.passwordEdit.getText().toString();
		boolean valid;
		if (username.length() <= 0) {
			showFieldError(login.usernameEdit,
					login.context.getString(R.string.w_errorinputempty));
			valid = false;
		} else {
			valid = true;
		}
		// The password check runs even after an empty username, so both notices can show at once.
		if (password.length() <= 0) {
			showFieldError(login.passwordEdit,
					login.context.getString(R.string.w_errorinputempty));
			valid = false;
		}
		if (valid) {
			// The form is locked before the thread starts, so no second request can begin until
			// enableLoginControls runs.
			login.setLoginEnabled(false);
			new Thread(new LoginTask(login, username, password)).start();
		}
	}

	static void startLogin(WdgDialogLogin login, LoginRequest request) {
		// The save happens before validation, so the remember choice is stored even when a field
		// is empty and no request starts.
		saveLoginRequest(login, request);
		attemptLogin(login);
	}

	static void restoreFocus(WdgDialogLogin login) {
		// formLayout was made focusable in init, which lets it take focus away from the text
		// fields.
		login.formLayout.requestFocus();
	}

	/**
	 * Undoes setLoginEnabled(false): hides the progress bar, makes the dialog cancelable again and
	 * unlocks the inputs.
	 */
	static void enableLoginControls(WdgDialogLogin login) {
		login.setLoginEnabled(true);
	}
}
