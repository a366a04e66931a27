/*
 * Builds the LAN DHCP settings form: router IP, subnet mask, a disable/enable radio pair, start
 * and end pool addresses and lease time, plus an Apply button. Construction sizes the labels,
 * wires text watchers and the radio listener, shows a blocking wait dialog and loads current
 * values on a background thread. showSettings fills the form and raises the loaded and auto-set
 * flags just before each change made from code, so listeners running during that change see them.
 * applySettings validates in a fixed order, stops at the first failure with a toast and focus, and
 * otherwise starts the submit task on a new thread.
 */
package com.zennora.set.advance;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.pages.other.utils.ViewFactory;
import com.pages.other.utils.WdgLinearLayout;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.Updatable;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

public class SetDHCPLayout extends WdgLinearLayout implements Updatable {
	/**
	 * Static, so assigning it in the constructor changes it for every reader of
	 * SetDHCPLayout.labelWidth.
	 */
	public static int labelWidth = 20;
	int textSize = 15;

	/**
	 * Each flag is set to true immediately before the matching widget is changed from code, so a
	 * listener that runs during that change already sees true.
	 */
	boolean modeLoaded = false;
	boolean ipAddressLoaded = false;
	boolean startIpAutoSet = false;
	boolean endIpAutoSet = false;

	EditText ipAddressEdit;
	EditText subnetMaskEdit;
	RadioGroup modeGroup;
	RadioButton disableButton;
	RadioButton enableButton;
	EditText startIpEdit;
	EditText endIpEdit;
	EditText leaseTimeEdit;
	/**
	 * Parent rows of the edit fields, so hiding a row hides its label together with the field.
	 */
	LinearLayout startIpRow;
	LinearLayout endIpRow;
	LinearLayout leaseTimeRow;

	public SetDHCPLayout(Context context) {
		super(context);

		String leaseTimeStr = "Lease Time(s) ";
		// textSize is replaced by the value fitTextSizeInWidth returns for this sample string and
		// a 25dp width, and that size is used to measure the label below.
		textSize = com.sydalia.ui.common.ViewFactory.fitTextSizeInWidth(getContext(), textSize,
				AppUtils.dpToPx(getContext(), 25.0F),
				"-Lease Time(s)-:--Nonaktifkan---Aktifkan-");

		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(AppUtils.spToPx(getContext(), (float) textSize));
		// Width of "Lease Time(s) " in bold at textSize sp, plus 10dp; the +0.5 rounds to nearest
		// when the value is cast to int. For example, 100.3px + 20px (at density 2) = 120.3, then
		// 120.8, which truncates to 120.
		labelWidth = (int) (paint.measureText(leaseTimeStr) + AppUtils.dpToPx(
				getContext(), 10.0F) + 0.5f);

		AppUtils.dpToPx(getContext(), 10.0F);

		setOrientation(VERTICAL);

		ipAddressEdit = ViewFactory.addInputField(contentLayout,
				context.getString(R.string.dhcpsetting_ipaddress), 32, false);
		subnetMaskEdit = ViewFactory.addInputField(contentLayout,
				context.getString(R.string.dhcpsetting_subnetmask), 32, false);
		modeGroup = ViewFactory.addRadioGroup(contentLayout,
				context.getString(R.string.dhcpsetting_dhcpserver), new String[] {
						context.getString(R.string.dhcpsetting_dhcpserver_disable),
						context.getString(R.string.dhcpsetting_dhcpserver_enable) });
		// Child order follows the options array: index 0 is disable and index 1 is enable.
		// applySettings reads only disableButton to decide the mode.
		disableButton = (RadioButton) modeGroup.getChildAt(0);
		enableButton = (RadioButton) modeGroup.getChildAt(1);
		startIpEdit = ViewFactory.addInputField(contentLayout,
				context.getString(R.string.dhcpsetting_startip), 32, false);
		endIpEdit = ViewFactory.addInputField(contentLayout,
				context.getString(R.string.dhcpsetting_endip), 32, false);
		leaseTimeEdit = ViewFactory.addInputField(contentLayout,
				context.getString(R.string.dhcpsetting_leasetime), 32, false);
		// Limits the keyboard to digits, but applySettings still checks the range and whether the
		// value parses.
		leaseTimeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

		// The cast requires addInputField to place each EditText directly inside a LinearLayout.
		startIpRow = (LinearLayout) startIpEdit.getParent();
		endIpRow = (LinearLayout) endIpEdit.getParent();

		leaseTimeRow = (LinearLayout) leaseTimeEdit.getParent();

		Button applyButton = ViewFactory.addButton(bottomLayout,
				0, context.getString(R.string.apply));
		applyButton.setOnClickListener(new DhcpSaveClickListener(this));

		// Watchers are attached before the fetch starts, so the setText calls in showSettings
		// reach them.
		ipAddressEdit.addTextChangedListener(new IpPrefixWatcher(this));
		modeGroup.setOnCheckedChangeListener(new DhcpRadioListener(this));
		startIpEdit.addTextChangedListener(new FirstIpSegmentWatcher(
				this));
		endIpEdit
				.addTextChangedListener(new SecondIpSegmentWatcher(this));

		// Earlier dialogs are dismissed, then a blocking wait dialog covers the form while current
		// settings load on a new thread.
		DialogHelper.dismissAll();
		Context waitContext = getContext();
		getContext().getString(R.string.please_wait);
		DialogHelper.showWaitDialogBlocking(waitContext);
		new Thread(new DhcpFetchTask(this)).start();
	}

	static void showDisableWarning(SetDHCPLayout layout) {
		// Confirm and Cancel each get their own listener bound to this layout; neither button's
		// action is taken here.
		new AlertDialog.Builder(layout.getContext())
				.setMessage(RouterConfig.getStringRes(layout.getContext(),
						R.string.dhcpsetting_dhcpserver_disable_warning))
				.setPositiveButton(R.string.confirm, new HideFieldsClickListener(layout))
				.setNegativeButton(R.string.cancel, new CheckRadioClickListener(layout))
				.create().show();
	}

	static void showSettings(SetDHCPLayout layout, String ipAddress, String subnetMask,
			String enabled, String startIp, String endIp, String leaseTime) {
		// Only "0" means disabled, and that hides the pool and lease rows. Any other value shows
		// them and checks Enable.
		if (enabled.equals("0")) {
			layout.startIpRow.setVisibility(GONE);
			layout.endIpRow.setVisibility(GONE);
			layout.leaseTimeRow.setVisibility(GONE);
			// Set before setChecked, because setChecked fires the group's change listener
			// synchronously.
			layout.modeLoaded = true;
			layout.disableButton.setChecked(true);
		} else {
			layout.startIpRow.setVisibility(VISIBLE);
			layout.endIpRow.setVisibility(VISIBLE);
			layout.leaseTimeRow.setVisibility(VISIBLE);
			layout.modeLoaded = true;
			layout.enableButton.setChecked(true);
		}
		layout.ipAddressLoaded = true;
		layout.ipAddressEdit.setText(ipAddress);
		layout.subnetMaskEdit.setText(subnetMask);
		// Each auto-set flag is raised just before its setText, because text watchers run inside
		// that call.
		layout.startIpAutoSet = true;
		layout.startIpEdit.setText(startIp);
		layout.endIpAutoSet = true;
		layout.endIpEdit.setText(endIp);
		layout.leaseTimeEdit.setText(leaseTime);
	}

	@Override
	public final void init() {
	}

	/**
	 * True only when the text parses as an int. For example, "86400" passes, while "", "1.5" and
	 * "3000000000" (above the int maximum) fail.
	 */
	private static boolean isNumeric(String str) {
		try {
			Integer.valueOf(str);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Compares only the last octet, so both fields must already hold four dot-separated parts or
	 * split()[3] throws. The start must be strictly smaller: 100 and 200 pass, 100 and 100 fail.
	 */
	private boolean isIpRangeValid() {

		String startIpStr = startIpEdit.getText().toString();
		String endIpStr = endIpEdit.getText().toString();

		String startIpD = startIpStr.split("\\.")[3];

		String endIpD = endIpStr.split("\\.")[3];

		try {
			return Integer.valueOf(startIpD) < Integer.valueOf(endIpD);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	private void showLeaseTimeWarning() {
		Toast.makeText(
				getContext(),
				RouterConfig.getStringRes(getContext(),
						R.string.dhcpsetting_leasetime_warning),
				Toast.LENGTH_SHORT).show();
		// Clears the bad value and puts the cursor back in the field for a new entry.
		leaseTimeEdit.setText("");
		leaseTimeEdit.requestFocus();
	}

	public final void applySettings() {

		String ipAddressStr = ipAddressEdit.getText().toString();
		String subnetMaskStr = subnetMaskEdit.getText().toString();
		String startIpStr = startIpEdit.getText().toString();
		String endIpStr = endIpEdit.getText().toString();
		String leaseTimeStr = leaseTimeEdit.getText().toString();

		// 0 only when Disable is checked; Enable checked, or neither button checked, gives 1.
		int isOnStr = disableButton.isChecked() ? 0 : 1;

		String errorString = RouterConfig.getStringRes(getContext(),
				R.string.dhcpsetting_ip_invalidwarning);

		// The lease range is checked only in enabled mode, using text length and string order
		// rather than parsing.
		if (isOnStr != 0) {

			// The bounds 60 and 2147483647 are taken as text lengths, 2 and 10 digits; any input
			// shorter than 2 characters is rejected.
			int MaxLeaseTimeStrLength = "2147483647".length();
			int minLeaseTimeStrLength = "60".length();
			int contentLength = leaseTimeStr.length();

			if (contentLength < minLeaseTimeStrLength) {
				showLeaseTimeWarning();
				return;
			}

			// Two characters must not sort below "60", so "59" fails and "60" passes. Lengths from
			// 3 to 9 are accepted here without further checks.
			if (contentLength == minLeaseTimeStrLength) {
				if (leaseTimeStr.compareTo("60") < 0) {
					showLeaseTimeWarning();
					return;
				}
			} else if (contentLength < MaxLeaseTimeStrLength) {

			} else {
				// At equal length, string order matches number order, so "3000000000" fails. An
				// 11-digit value such as "10000000000" sorts below the bound and passes here, and
				// the later isNumeric check then rejects it.
				if (contentLength == MaxLeaseTimeStrLength) {
					if (leaseTimeStr.compareTo("2147483647") > 0) {
						showLeaseTimeWarning();
						return;
					}
				} else {
					if (leaseTimeStr.compareTo("2147483647") > 0) {
						showLeaseTimeWarning();
						return;
					}
				}
			}

		}

		boolean isValidIpAddress = AppUtils.isValidIpAddress(ipAddressStr);
		if ((isValidIpAddress) && (isOnStr == 0)) {
			if (!AppUtils.isValidIpAddress(startIpStr)) {
				startIpStr = ipAddressStr.substring(0,
						ipAddressStr.lastIndexOf(".") + 1)
						+ "100";
				startIpAutoSet = true;
				startIpEdit.setText(startIpStr);
			}
			if (!AppUtils.isValidIpAddress(endIpStr)) {
				endIpStr = ipAddressStr.substring(0,
						ipAddressStr.lastIndexOf(".") + 1)
						+ "200";
				endIpAutoSet = true;
				endIpEdit.setText(endIpStr);
			}
		}

		// Checks run in a fixed order, and only the first failure is reported and focused. The
		// pool, order and lease checks apply only in enabled mode.
		if (!isValidIpAddress) {
			Toast.makeText(getContext(), errorString, Toast.LENGTH_SHORT)
					.show();
			ipAddressEdit.requestFocus();
		} else if (!AppUtils.isValidNetmask(subnetMaskStr)) {
			Toast.makeText(
					getContext(),
					RouterConfig.getStringRes(getContext(),
							R.string.dhcpsetting_subnetmask_warning),
					Toast.LENGTH_SHORT).show();
			subnetMaskEdit.requestFocus();
		} else if ((isOnStr != 0)
				&& (!AppUtils.isValidIpAddress(startIpStr))) {
			Toast.makeText(getContext(), errorString, Toast.LENGTH_SHORT)
					.show();
			startIpEdit.requestFocus();
		} else if ((isOnStr != 0)
				&& (!AppUtils.isValidIpAddress(endIpStr))) {
			Toast.makeText(getContext(), errorString, Toast.LENGTH_SHORT)
					.show();
			endIpEdit.requestFocus();
		} else if ((isOnStr != 0) && (!isIpRangeValid())) {
			Toast.makeText(
					getContext(),
					RouterConfig.getStringRes(getContext(),
							R.string.dhcpsetting_ip_startbiggerthanendwarning),
					Toast.LENGTH_SHORT).show();
			endIpEdit.requestFocus();
		} else if ((isOnStr != 0) && (!isNumeric(leaseTimeStr))) {
			Toast.makeText(
					getContext(),
					RouterConfig.getStringRes(getContext(),
							R.string.dhcpsetting_leasetime_warning),
					Toast.LENGTH_SHORT).show();
			leaseTimeEdit.requestFocus();
		} else {
			String lastDigitStr = ipAddressStr.substring(ipAddressStr
					.lastIndexOf(".") + 1);
			String startDigitStr = startIpStr.substring(startIpStr
					.lastIndexOf(".") + 1);
			String endDigitStr = endIpStr.substring(endIpStr.lastIndexOf(".") + 1);

			int lastD = Integer.valueOf(lastDigitStr).intValue();
			int startD = Integer.valueOf(startDigitStr).intValue();
			int endD = Integer.valueOf(endDigitStr).intValue();

			if ((lastD >= startD) && (lastD <= endD)) {
				Toast.makeText(
						getContext(),
						RouterConfig.getStringRes(getContext(),
								R.string.dhcpsetting_serverip_warning),
						Toast.LENGTH_SHORT).show();
				ipAddressEdit.requestFocus();
			}

			else {
				// The blocking wait dialog covers the form while the submit task runs on a new
				// thread.
				Context context = getContext();
				String waitMsg = getContext().getString(R.string.please_wait);
				DialogHelper.showWaitDialogBlocking(context);
				new Thread(new DhcpSubmitTask(this)).start();
			}
		}
	}
}
