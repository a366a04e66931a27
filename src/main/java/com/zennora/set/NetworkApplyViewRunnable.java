/*
 * UI-thread step that moves the values NetworkFetchTask parsed into the layout's fields onto its
 * widgets: the APN spinner, network mode, dial mode, DNS, UPnP, WAN ping, WAN admin access and IP
 * mode. The APN adapter and ApnSelectionListener are set up only while spinnerAdapter is null, so
 * later runs leave the spinner's contents and selection alone.
 */
package com.zennora.set;

import android.view.View;

import java.util.ArrayList;

final class NetworkApplyViewRunnable implements Runnable {
	final NetworkFetchTask fetchTask;
	/**
	 * Raw ip_mode text from the reply, mapped to an IP mode spinner position in run.
	 */
	private final String modeValue;

	NetworkApplyViewRunnable(NetworkFetchTask task, String mode) {
		fetchTask = task;
		modeValue = mode;
	}

	@Override
	public final void run() {
		// The adapter lists exactly three profile names, so profiles must hold at least three
		// entries.
		if (fetchTask.layout.profileView.spinnerAdapter == null) {
			ArrayList<String> apnNames = new ArrayList<String>();
			apnNames.add(fetchTask.layout.profiles[0].name);
			apnNames.add(fetchTask.layout.profiles[1].name);
			apnNames.add(fetchTask.layout.profiles[2].name);
			fetchTask.layout.profileView.spinnerAdapter = new TextSpinnerAdapter(apnNames, 15, fetchTask.layout.getContext());
			fetchTask.layout.profileView.apnSpinner.setAdapter(fetchTask.layout.profileView.spinnerAdapter);
			fetchTask.layout.profileView.apnSpinner.setOnItemSelectedListener(new ApnSelectionListener(this));
			// The listener is attached before the selection is set, so a change of selection
			// reaches it and fills the form.
			fetchTask.layout.profileView.apnSpinner.setSelection(fetchTask.layout.profileIndex, true);
		}
		// A value of -1 leaves the network mode spinner untouched.
		if (fetchTask.layout.selectedNetworkMode != -1) {
			fetchTask.layout.networkModeSpinner.setSelection(fetchTask.layout.selectedNetworkMode, true);
		}
		if (fetchTask.layout.dialModeValue == 0) {
			fetchTask.layout.connectAutoButton.setChecked(true);
		} else {
			fetchTask.layout.connectManualButton.setChecked(true);
		}
		// Any dns_mode other than "0" counts as manual, which shows the DNS rows filled with the
		// fetched addresses.
		if (fetchTask.layout.dnsModeValue.equals("0")) {
			fetchTask.layout.dnsAutoButton.setChecked(true);
			fetchTask.layout.primaryDnsRow.setVisibility(View.GONE);
			fetchTask.layout.secondaryDnsRow.setVisibility(View.GONE);
		} else {
			fetchTask.layout.dnsManualButton.setChecked(true);
			fetchTask.layout.primaryDnsInput.setText(fetchTask.layout.primaryDnsValue);
			fetchTask.layout.secondaryDnsInput.setText(fetchTask.layout.secondaryDnsValue);
			fetchTask.layout.primaryDnsRow.setVisibility(View.VISIBLE);
			fetchTask.layout.secondaryDnsRow.setVisibility(View.VISIBLE);
		}
		if (fetchTask.layout.upnpValue.equals("0")) {
			fetchTask.layout.upnpDisableButton.setChecked(true);
		} else {
			fetchTask.layout.upnpEnableButton.setChecked(true);
		}
		if (fetchTask.layout.pingFromWanValue.equals("0")) {
			fetchTask.layout.pingFromWanDisableButton.setChecked(true);
		} else {
			fetchTask.layout.pingFromWanEnableButton.setChecked(true);
		}
		if (fetchTask.layout.adminFromWanValue.equals("0")) {
			fetchTask.layout.adminFromWanDisableButton.setChecked(true);
		} else {
			fetchTask.layout.adminFromWanEnableButton.setChecked(true);
		}
		// ip_mode maps to a spinner position: "2" to 0, "0" to 1 and "1" to 2. Any other value
		// leaves the spinner as it is, and NetworkSaveTask applies the reverse mapping.
		if (modeValue.equals("2")) {
			fetchTask.layout.ipModeSpinner.setSelection(0, true);
		} else if (modeValue.equals("0")) {
			fetchTask.layout.ipModeSpinner.setSelection(1, true);
		} else if (modeValue.equals("1")) {
			fetchTask.layout.ipModeSpinner.setSelection(2, true);
		}
	}
}
