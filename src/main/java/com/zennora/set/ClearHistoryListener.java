/*
 * Click handler that asks before clearing history: it shows an AlertDialog whose positive button
 * starts the clear through ClearHistoryConfirmListener and whose negative button does nothing.
 */
package com.zennora.set;

import android.app.AlertDialog;
import android.view.View;

import com.xl.in.xlgo.R;

final class ClearHistoryListener implements View.OnClickListener {

	final SetMobileLayout layout;

	ClearHistoryListener(SetMobileLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder b = new AlertDialog.Builder(layout.getContext());
		// The message text goes through RouterConfig.getStringRes, while the two button labels are
		// passed as plain resource ids.
		b.setMessage(com.sydalia.ui.RouterConfig.getStringRes(layout.getContext(), R.string.connection_clearhistory_warning));
		b.setPositiveButton(R.string.connection_clearhistory_ok, new ClearHistoryConfirmListener(this));
		b.setNegativeButton(R.string.connection_clearhistory_cancel, new ClearHistoryCancelListener(this));
		AlertDialog dialog = b.create();
		dialog.show();
	}
}
