/*
 * Reacts to a pick in the APN profile spinner by copying the chosen stored profile into the form
 * fields of the layout, which it reaches through the owning runnable's task.
 */
package style2;

import android.view.View;
import android.widget.AdapterView;

import com.zennora.set.ApnEntry;

final class ApnSelectionListener implements AdapterView.OnItemSelectedListener {
	final ApplyNetworkSettingsRunnable owner;

	ApnSelectionListener(ApplyNetworkSettingsRunnable runnable) {
		this.owner = runnable;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		SettingNetworkLayout layout = this.owner.owner.settingLayout;
		// The first profile's fields are disabled; any other position enables them for editing.
		if (position == 0) {
			layout.apnView.setFieldsEnabled(false);
		} else {
			layout.apnView.setFieldsEnabled(true);
		}
		// The position indexes apnProfiles directly, so the spinner entries must stay in the same
		// order as that array.
		ApnEntry entry = layout.apnProfiles[position];
		layout.apnView.profileNameInput.setText(entry.name);
		layout.apnView.usernameInput.setText(entry.user);
		layout.apnView.passwordInput.setText(entry.password);
		layout.apnView.apnInput.setText(entry.apn);
		// The profile form has no number field.
		if (layout.apnView.extraInput != null)
			layout.apnView.extraInput.setText(entry.number);
	}

	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
