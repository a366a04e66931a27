/*
 * Dialog button handler that does nothing, so pressing its button only closes the dialog.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	final SetWPSLayout layout;

	NoOpClickListener(SetWPSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(DialogInterface v, int i) {
	}
}
