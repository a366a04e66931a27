/*
 * Checked-change listener that shows the layout's IP list when the enable checkbox is checked and
 * hides it with GONE otherwise. It reads the checkbox, not the callback argument.
 */
package style2;

import android.view.View;
import android.widget.CompoundButton;

final class IpFilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SetIpFilterLayout layout;

	IpFilterSwitchListener(SetIpFilterLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonview, boolean ischecked) {
		// Nothing happens while the list view is still null.
		if (layout.ipListView != null) {
			if (layout.enableCheckBox.isChecked()) {
				layout.ipListView.setVisibility(View.VISIBLE);
			} else {
				layout.ipListView.setVisibility(View.GONE);
			}
		}
	}
}
