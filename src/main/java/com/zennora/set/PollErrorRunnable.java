package com.zennora.set;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

/**
 * Shows a failed status poll on the UI thread: closes any wait dialog and puts the failure text
 * in the connection status row.
 */
final class PollErrorRunnable implements Runnable {

	final SetMobileLayout layout;

	PollErrorRunnable(SetMobileLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		layout.waitDialogShowing = false;
		DialogHelper.dismissAll();
		layout.connectionStatusView.setText(RouterConfig.getStringRes(layout.getContext(), R.string.getting_data_failed));
	}
}
