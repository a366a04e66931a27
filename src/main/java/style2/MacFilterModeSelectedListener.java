/*
 * Position 0 hides the filterView of its SettingMacFilterSetting. Any other position makes it
 * visible and then, after WifiListLayout.doNothing, calls its refreshList. Clearing the selection
 * changes nothing.
 */
package style2;

import android.view.View;
import android.widget.AdapterView;

import com.zennora.set.WifiListLayout;

import java.util.ArrayList;

final class MacFilterModeSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final SettingMacFilterSetting setting;

	MacFilterModeSelectedListener(final SettingMacFilterSetting macFilterSetting) {
		this.setting = macFilterSetting;
	}

	public final void onItemSelected(final AdapterView adapterView,
			final View view, final int n, final long n2) {
		if (n == 0) {
			this.setting.filterView.setVisibility(View.GONE);
		} else {
			this.setting.filterView.setVisibility(View.VISIBLE);
			final WifiListLayout filterView = this.setting.filterView;
			final ArrayList list = this.setting.macList;
			WifiListLayout.doNothing();
			this.setting.filterView.refreshList();
		}
	}

	public final void onNothingSelected(final AdapterView adapterView) {
	}
}
