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
		// Profile 0 is read-only and the others are editable. position indexes apnProfiles
		// directly, so the spinner must hold exactly the three profiles.
		if (position == 0) {
			layout.apnView.setEditable(false);
		} else {
			layout.apnView.setEditable(true);
		}
		ApnEntry entry = layout.apnProfiles[position];
		layout.apnView.apnName.setText(entry.name);
		layout.apnView.apnUser.setText(entry.user);
		layout.apnView.apnPassword.setText(entry.password);
		layout.apnView.apnApn.setText(entry.apn);
		layout.apnView.apnNumber.setText(entry.number);
	}

	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
