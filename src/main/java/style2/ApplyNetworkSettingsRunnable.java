/*
 * Runs on the UI thread after the network settings are fetched, and pushes the parsed values that
 * the load task left on the layout into its widgets. The APN spinner is built only on the first
 * run, while its adapter is still null; later runs only reset the radio buttons, the DNS rows and
 * the IP version spinner. Each optional group is touched only when both its value and its first
 * widget are non-null.
 */
package style2;

import android.view.View;

import com.zennora.set.TextSpinnerAdapter;

import java.util.ArrayList;

final class ApplyNetworkSettingsRunnable implements Runnable {
	/**
	 * Raw ip_mode text from the response, mapped to a spinner position at the end of run.
	 */
	private final String ipMode;
	final LoadNetworkSettingTask owner;

	ApplyNetworkSettingsRunnable(LoadNetworkSettingTask task, String str) {
		this.owner = task;
		this.ipMode = str;
	}

	public final void run() {
		SettingNetworkLayout layout = this.owner.settingLayout;
		// The null guard stops later loads from building a second adapter and attaching a second
		// listener.
		if (layout.apnView.spinnerAdapter == null) {
			// Only three profiles are listed, matching the three APN entries the load task parses
			// into apnProfiles.
			ArrayList profiles = new ArrayList();
			profiles.add(layout.apnProfiles[0].name);
			profiles.add(layout.apnProfiles[1].name);
			profiles.add(layout.apnProfiles[2].name);
			layout.apnView.spinnerAdapter = new TextSpinnerAdapter(
				profiles,
				layout.textSize,
				layout.getContext()
			);
			layout.apnView.apnSpinner.setAdapter(layout.apnView.spinnerAdapter);
			// The listener is attached before setSelection, so the selection below fires it and
			// fills the form with the active profile.
			layout.apnView.apnSpinner.setOnItemSelectedListener(new ApnSelectionListener(this));
			layout.apnView.apnSpinner.setSelection(layout.activeApnIndex, true);
		}
		// connectMode 0 checks the automatic button; any other number checks the manual one.
		if (layout.connectMode == 0) {
			layout.autoModeButton.setChecked(true);
		} else {
			layout.manualModeButton.setChecked(true);
		}
		if (!(layout.dnsMode == null || layout.primaryDnsLayout == null)) {
			// DNS mode "0" hides both server rows; any other value fills the two inputs and shows
			// the rows.
			if (layout.dnsMode.equals("0")) {
				layout.dnsAutoButton.setChecked(true);
				layout.primaryDnsLayout.setVisibility(View.GONE);
				layout.secondaryDnsLayout.setVisibility(View.GONE);
			} else {
				layout.dnsManualButton.setChecked(true);
				layout.primaryDnsInput.setText(layout.primaryDns);
				layout.secondaryDnsInput.setText(layout.secondaryDns);
				layout.primaryDnsLayout.setVisibility(View.VISIBLE);
				layout.secondaryDnsLayout.setVisibility(View.VISIBLE);
			}
		}
		if (!(layout.upnpValue == null || layout.upnpDisableButton == null)) {
			if (layout.upnpValue.equals("0")) {
				layout.upnpDisableButton.setChecked(true);
			} else {
				layout.upnpEnableButton.setChecked(true);
			}
		}
		if (!(layout.pingValue == null || layout.pingWanDisableButton == null)) {
			if (layout.pingValue.equals("0")) {
				layout.pingWanDisableButton.setChecked(true);
			} else {
				layout.pingWanEnableButton.setChecked(true);
			}
		}
		if (!(layout.wanAccessValue == null || layout.adminWanDisableButton == null)) {
			if (layout.wanAccessValue.equals("0")) {
				layout.adminWanDisableButton.setChecked(true);
			} else {
				layout.adminWanEnableButton.setChecked(true);
			}
		}
		// This is the reverse of the mapping in SaveNetworkSettingTask: "2" goes to position 0,
		// "0" to 1 and "1" to 2; any other text leaves the spinner as it is.
		if (ipMode.equals("2")) {
			layout.ipVersionSpinner.setSelection(0, true);
		} else if (ipMode.equals("0")) {
			layout.ipVersionSpinner.setSelection(1, true);
		} else if (ipMode.equals("1")) {
			layout.ipVersionSpinner.setSelection(2, true);
		}
	}
}
