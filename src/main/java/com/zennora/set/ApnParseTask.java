/*
 * Parses the APN XML on the UI thread and loads it into the owning QuickSetupLayout: the active
 * APN index, the dial mode, and up to three name/user/password entries in stepPages. It then fills
 * the APN spinner, checks the auto or manual mode button and enables the next button. If the
 * active-APN or dial-mode tag is missing, the only result is a communication-failure toast.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

final class ApnParseTask implements Runnable {
	final ApnFetchTask owner;
    private final String xml;

	ApnParseTask(ApnFetchTask apnFetchTask, String body) {
		super();
		this.owner = apnFetchTask;
		this.xml = body;
	}

	@Override
	public final void run() {
		boolean parseSucc = false;
		String remaining = xml;
		String begin = "<apn_active>";
		String end = "</apn_active>";
		String default_str = AppUtils.extractTagValue(remaining, begin, end);
		int index = -1;
		if (default_str != null) {
			// Integer.parseInt throws NumberFormatException on non-numeric text, and nothing here
			// catches it.
			owner.owner.pendingIndex = Integer.parseInt(default_str);
			begin = "<dial_mode>";
			end = "</dial_mode>";
			default_str = AppUtils.extractTagValue(remaining, begin, end);
			if (default_str != null) {
				owner.owner.selectedIndex = Integer.parseInt(default_str);
				// each pass consumes one <apn_name>/<user>/<pwd> block
				for (int apnType = 0; apnType < 3; apnType++) {
					// Tags are searched in the order apn_name, user, pwd, each one after the
					// previous. remaining moves past <pwd> so the next pass finds the following
					// block; a missing tag ends the loop and keeps the entries already read.
					ApnEntry add = new ApnEntry();
					begin = "<apn_name>";
					index = remaining.indexOf(begin);
					if (index == -1) {
						break;
					}
					default_str = remaining.substring(index + begin.length());

					end = "</apn_name>";
					index = default_str.indexOf(end);
					if (index == -1) {
						break;
					}
					add.name = default_str.substring(0, index);

					begin = "<user>";
					index = default_str.indexOf(begin);
					if (index == -1) {
						break;
					}
					default_str = default_str.substring(index + begin.length());

					end = "</user>";
					index = default_str.indexOf(end);
					if (index == -1) {
						break;
					}
					add.user = default_str.substring(0, index);

					begin = "<pwd>";
					index = default_str.indexOf(begin);
					if (index == -1) {
						break;
					}
					remaining = default_str.substring(index + begin.length());

					end = "</pwd>";
					index = remaining.indexOf(end);
					if (index == -1) {
						break;
					}
					add.password = remaining.substring(0, index);

					owner.owner.stepPages[apnType] = add;
				}
				for (int apnType = 0; apnType < owner.owner.stepPages.length; ++apnType) {
					ApnEntry add = owner.owner.stepPages[apnType];
					// Placeholder names use the array index, so an entry named "-" in slot 1
					// becomes "APN 1" with an empty user and password.
					if (add.name.equals("-")) {
						add.name = ("APN " + String.valueOf(apnType));
						add.user = ("");
						add.password = ("");
					}
				}
				ArrayList spinnerItems = new ArrayList();

				for (int k = 0; k < owner.owner.stepPages.length; k++) {
					ApnEntry value = owner.owner.stepPages[k];
					spinnerItems.add(value.name);
				}
				// The adapter and listener are set up only on the first successful parse; later
				// parses leave the spinner's items as they were.
				if (owner.owner.spinnerAdapter == null) {
					owner.owner.spinnerAdapter = new TextSpinnerAdapter(spinnerItems,
							15, owner.owner.getContext());
					owner.owner.apnSpinner.setAdapter(owner.owner.spinnerAdapter);
					owner.owner.apnSpinner.setSelection(owner.owner.pendingIndex, true);
					owner.owner.apnSpinner
							.setOnItemSelectedListener(new ApnSelectListener(this));
				}
				// Dial mode 0 checks the automatic button; any other value checks the manual one.
				if (owner.owner.selectedIndex == 0) {
					owner.owner.autoModeButton.setChecked(true);
				} else {
					owner.owner.manualModeButton.setChecked(true);
				}
				owner.owner.welcomeNextButton.setEnabled(true);
				parseSucc = true;
			}
		}

		if (!parseSucc) {
			Toast.makeText(owner.owner.getContext(),
					R.string.communicaton_fail, Toast.LENGTH_SHORT).show();
		}

	}
}
