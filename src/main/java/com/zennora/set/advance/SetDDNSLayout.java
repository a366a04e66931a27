/*
 * Builds the dynamic DNS settings screen: an enable checkbox above a shadowed sub-panel, and that
 * panel holds a provider spinner, domain, username and password fields and a status row, with an
 * Apply button in the bottom bar. Construction shows a non-cancellable wait dialog and starts a
 * background fetch. showStatus takes the router's response, sets the checkbox, fills the fields
 * and picks a status text. setContentVisible shows or hides the sub-panel. applySettings runs a
 * submit task on its own thread, and showFailDialog shows a one-button failure alert.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pages.other.utils.ViewUtils;
import com.pages.other.utils.ScreenInfo;
import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.zennora.set.TextSpinnerAdapter;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

public class SetDDNSLayout extends WdgLinearLayout implements Updatable {
	/**
	 * Static, so every instance reads and writes the same value.
	 */
	public static int labelWidth = 20;
	int textSize = 15;
	/**
	 * Loaded once in the constructor; showStatus chooses between statusIdle and statusBlock for
	 * the status row.
	 */
	private String statusOk = null;
	String statusIdle = null;
	String statusBlock = null;

	CheckBox enableCheckBox;
	/**
	 * Sub-panel holding every field below the checkbox, so hiding it collapses the whole form at
	 * once.
	 */
	LinearLayout contentLayout2;
	Spinner serverSpinner;
	TextSpinnerAdapter serverAdapter;
	EditText domainEdit;
	EditText usernameEdit;
	EditText passwordEdit;
	TextView statusView;

	public SetDDNSLayout(final Context context) {
		super(context);

		statusOk = context.getResources().getString(
				R.string.ddnssetting_status_ok);
		statusIdle = context.getResources().getString(
				R.string.ddnssetting_status_idle);
		statusBlock = context.getResources().getString(
				R.string.ddnssetting_status_block);

		ScreenInfo screenInfo = ScreenInfo.getInstance(context);

		enableCheckBox = ViewFactory.addTitledCheckBox(contentLayout,
				context.getString(R.string.ddnssetting_enableddns),
				context.getString(R.string.ddnssetting_enableddns_warning));
		// The listener is attached before any setChecked from code, so the setChecked calls in
		// showStatus also fire it whenever the checked state actually changes.
		enableCheckBox.setOnCheckedChangeListener(new DdnsCheckListener(this));

		View v = new View(context);
		// Zero-width, 8dp-high spacer that separates the checkbox from the shadowed panel.
		contentLayout.addView(v, new LayoutParams(0, screenInfo.dp8));
		contentLayout2 = new LinearLayout(context);
		contentLayout2.setOrientation(VERTICAL);
		contentLayout2.setPadding(0, screenInfo.dp5, 0, screenInfo.dp10);
		contentLayout2.setBackgroundResource(R.drawable.bg_shadow_layout_top);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(contentLayout2, layoutParams);

		serverSpinner = ViewFactory.addSpinner(contentLayout2,
				context.getString(R.string.ddnssetting_server));
		// The order of this list fixes the spinner indices that showStatus matches against:
		// no-ip.com is 0, dyndns.com is 1 and oray.com is 2.
		ArrayList<String> strList = new ArrayList<String>();
		strList.add("no-ip.com");
		strList.add("dyndns.com");
		strList.add("oray.com");
		serverAdapter = new TextSpinnerAdapter(strList, textSize, getContext());
		serverSpinner.setAdapter(serverAdapter);

		domainEdit = ViewFactory.addInputField(contentLayout2,
				context.getString(R.string.ddnssetting_domain), 32, false);
		usernameEdit = ViewFactory.addInputField(contentLayout2,
				context.getString(R.string.ddnssetting_username), 32, false);
		passwordEdit = ViewFactory.addInputField(contentLayout2,
				context.getString(R.string.ddnssetting_password), 32, true);
		statusView = ViewFactory.addSmallLabelValueRow(contentLayout2,
				context.getString(R.string.ddnssetting_ddnsstatus));

		Button applyButton = ViewFactory.addDefaultButton(bottomLayout,
				context.getString(R.string.apply));
		applyButton.setOnClickListener(new DdnsSaveClickListener(this));

		this.contentLayout.setFocusable(true);
		this.contentLayout.setOnClickListener(new DdnsActionClickListener(this));

		// Earlier dialogs are dismissed first, then a blocking wait dialog is shown. getWaitDialog
		// is read right after the show call so its cancel can be disabled. The load then starts
		// with a null callback.
		DialogHelper.dismissAll();
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(waitContext);
		DialogHelper.getWaitDialog().disableCancel();
		fetchStatus(null);
	}

	/**
	 * Unboxes Integer.valueOf, so null, empty or non-digit text such as "12a" throws
	 * NumberFormatException instead of returning a default.
	 */
	static int parseInt(String value) {
		return Integer.valueOf(value);
	}

	static void hideSoftInput(SetDDNSLayout layout) {
		ViewUtils.hideKeyboard(layout.contentLayout, layout.domainEdit,
				layout.usernameEdit, layout.passwordEdit);
	}

	/**
	 * The layout must have been created with an Activity context, or this cast throws
	 * ClassCastException. Work started on background threads needs this to reach views, because
	 * Android views may only be touched on the UI thread.
	 */
	static void runOnUiThread(SetDDNSLayout layout, Runnable runnable) {
		((Activity) layout.getContext()).runOnUiThread(runnable);
	}

	// Fills the form from the router's DDNS response and shows the status text.
	static void showStatus(SetDDNSLayout layout, String response, String enabled) {
		int i = 0;
		// Only the exact string "0" counts as disabled; any other value, including an empty one,
		// checks the box and shows the panel.
		if (enabled.equals("0")) {
			layout.enableCheckBox.setChecked(false);
			layout.setContentVisible(false);
		} else {
			layout.enableCheckBox.setChecked(true);
			layout.setContentVisible(true);
		}
		String server = AppUtils.extractTagValue(response, "<server>", "</server>");
		String domain = AppUtils.extractTagValue(response, "<domain>", "</domain>");
		String user = AppUtils.extractTagValue(response, "<ddns_user>", "</ddns_user>");
		String password = AppUtils.extractTagValue(response, "<ddns_pwd>", "</ddns_pwd>");
		String state = AppUtils.extractTagValue(response, "<ddns_state>", "</ddns_state>");
		AppUtils.extractTagValue(response, "<ddns_ip_addr>", "</ddns_ip_addr>");
		// The router sends "-" for an unset field; it becomes empty here, and that empty value
		// also feeds the all-filled checks below.
		if (domain.equals("-")) {
			domain = "";
		}
		if (user.equals("-")) {
			user = "";
		}
		if (password.equals("-")) {
			password = "";
		}
		// Selects the first entry whose text equals server exactly, so "dyndns.com" selects index
		// 1. With no match, the spinner keeps its previous selection.
		for (; i < layout.serverAdapter.size(); i++) {
			if (layout.serverAdapter.getItemText(i).equals(server)) {
				layout.serverSpinner.setSelection(i, true);
				break;
			}
		}
		layout.domainEdit.setText(domain);
		layout.usernameEdit.setText(user);
		layout.passwordEdit.setText(password);
		// state must be decimal integer text, or Integer.valueOf throws NumberFormatException
		// before any status is set.
		int stateValue = Integer.valueOf(state);
		// State 0 shows block when domain, user and password are all non-empty, and idle
		// otherwise. States 1 and 3 do the reverse. State 4 shows block. Any other number leaves
		// the previous status text in place.
		if (stateValue == 0) {
			if (!domain.equals("") && !user.equals("") && !password.equals("")) {
				layout.statusView.setText(layout.statusBlock);
			} else {
				layout.statusView.setText(layout.statusIdle);
			}
		} else if (stateValue != 1 && stateValue != 3) {
			if (stateValue == 4) {
				layout.statusView.setText(layout.statusBlock);
			}
		} else if (!domain.equals("") && !user.equals("") && !password.equals("")) {
			layout.statusView.setText(layout.statusIdle);
		} else {
			layout.statusView.setText(layout.statusBlock);
		}
	}

	static void updateContentVisibility(SetDDNSLayout layout, boolean visible) {
		layout.setContentVisible(visible);
	}

	private void setContentVisible(boolean visible) {
		// Guards against calls made before the constructor has built contentLayout2. GONE, unlike
		// INVISIBLE, also frees the panel's space.
		if (contentLayout2 != null) {
			if (visible) {
				contentLayout2.setVisibility(View.VISIBLE);
			} else {
				contentLayout2.setVisibility(View.GONE);
			}
		}
	}

	static void showFailDialog(SetDDNSLayout layout) {
		// The negative button has a null listener, so tapping it only closes the dialog.
		new AlertDialog.Builder(layout.getContext())
				.setTitle(RouterConfig.getStringRes(layout.getContext(),
						R.string.ddnssetting_alert_failtitle))
				.setMessage(RouterConfig.getStringRes(layout.getContext(),
						R.string.ddnssetting_alert_failmessage))
				.setNegativeButton(RouterConfig.getStringRes(layout.getContext(),
						R.string.ddnssetting_alert_failok), null)
				.show();
	}

	@Override
	public final void init() {
	}

	/**
	 * Each call starts a new thread, and calls that overlap run independently. callback may be
	 * null, as it is in the constructor.
	 */
	public final void fetchStatus(final DdnsCallback callback) {
		new Thread(new DdnsFetchTask(this, callback)).start();
	}

	/**
	 * No fields are checked here before submitting. Unlike the constructor's wait dialog, cancel
	 * is not disabled on this one.
	 */
	public final void applySettings() {
		Context context = getContext();
		String waitMsg = getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		new Thread(new DdnsSubmitTask(this)).start();
	}
}
