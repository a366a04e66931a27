/*
 * Click listener that passes any click to the IP filter layout so it applies its settings.
 */
package style2;

import android.view.View;

final class IpFilterClickListener implements View.OnClickListener {
	final SetIpFilterLayout layout;

	IpFilterClickListener(SetIpFilterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		layout.applySettings();
	}
}
