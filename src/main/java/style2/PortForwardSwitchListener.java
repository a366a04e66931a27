package style2;

import android.view.View;
import android.widget.CompoundButton;

final class PortForwardSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SetPortForwardLayout layout;

	PortForwardSwitchListener(SetPortForwardLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Follows enableCheckBox, not the isChecked argument. When enabled, the WAN status view
		// shows only while wanStatusView.filterEnabled (WAN address invalid) is false. When disabled, all three views are
		// hidden.
		if (layout.advanceListView != null) {
			if (layout.enableCheckBox.isChecked()) {
				layout.advanceListView.setVisibility(View.VISIBLE);
				layout.hintText.setVisibility(View.VISIBLE);
				if (layout.wanStatusView.filterEnabled) {
					layout.wanStatusView.setVisibility(View.GONE);
				} else {
					layout.wanStatusView.setVisibility(View.VISIBLE);
				}
			} else {
				layout.advanceListView.setVisibility(View.GONE);
				layout.hintText.setVisibility(View.GONE);
				layout.wanStatusView.setVisibility(View.GONE);
			}
		}
	}
}
