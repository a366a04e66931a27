/*
 * Hides both the Wi-Fi key row and the show-key row when spinner position 0 is selected, and shows
 * both for any other position. Clearing the selection changes nothing.
 */
package style2;

import android.view.View;
import android.widget.AdapterView;

final class BasicModeSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final SettingBasicSetting setting;

	BasicModeSelectedListener(final SettingBasicSetting basicSetting) {
		this.setting = basicSetting;
	}

	public final void onItemSelected(final AdapterView adapterView,
			final View view, final int position, final long id) {
		if (position == 0) {
			this.setting.wifiKeyRow.setVisibility(View.GONE);
			this.setting.showKeyRow.setVisibility(View.GONE);
		} else {
			this.setting.wifiKeyRow.setVisibility(View.VISIBLE);
			this.setting.showKeyRow.setVisibility(View.VISIBLE);
		}
	}

	public final void onNothingSelected(final AdapterView adapterView) {
	}
}
