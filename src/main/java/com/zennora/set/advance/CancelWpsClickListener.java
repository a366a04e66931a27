/*
 * Dialog button handler that starts push-button WPS on the owning layout, whatever button index is
 * passed.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class CancelWpsClickListener implements DialogInterface.OnClickListener {
	final SetWPSLayout layout;

	CancelWpsClickListener(SetWPSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.layout.startPbc();
	}
}
