/*
 * Click listener that passes any click to the port-forward layout's apply method.
 */
package style2;

import android.view.View;

final class PortForwardClickListener implements View.OnClickListener {
	final SetPortForwardLayout layout;

	PortForwardClickListener(SetPortForwardLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		layout.apply();
	}
}
