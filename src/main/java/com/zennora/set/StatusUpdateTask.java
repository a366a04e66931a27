/*
 * Applies one polled status response to SetMobileLayout on the UI thread. It pulls tag values from
 * the response text in a fixed order: network name, network type and signal on the LTE build, then
 * dial mode and connection status, current and total traffic, and finally the user count. A
 * missing name or type reports an error through showError; any later missing tag simply ends the
 * update there and leaves the remaining views unchanged. The dial/hang button label and the wait
 * dialog depend on the status together with the pending action in dialTracker, which this task
 * resets once the expected state appears or refreshIntervalMs has passed.
 */
package com.zennora.set;

import android.os.SystemClock;
import android.util.Log;

import java.util.Locale;

final class StatusUpdateTask implements Runnable {

	final TrafficPollTask task;

	private final String response;

	StatusUpdateTask(TrafficPollTask task, String response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		String networkName = com.sydalia.ui.AppUtils.extractTagValue(response, "<cspn>", "</cspn>");
		if (networkName == null) {
			SetMobileLayout.showError(task.layout);
			return;
		}
		task.layout.networkNameValue.setText(networkName);
		String networkType = com.sydalia.ui.AppUtils.extractTagValue(response, "<net_type>", "</net_type>");
		if (networkType == null) {
			SetMobileLayout.showError(task.layout);
			return;
		}
		// Only the LTE build shows the network type and signal icon; other builds go straight to
		// dial mode.
		if (com.sydalia.ui.AppUtils.environment == com.sydalia.ui.ProductModel.prod_LTE) {
			if (networkType.equals("NO SERVICE")) {
				task.layout.networkTypeView.setText(networkType.toLowerCase(Locale.ENGLISH));
				task.layout.signalIcon.setImageResource(SetMobileLayout.signalIconIds[0]);
			} else {
				task.layout.networkTypeView.setText(networkType.toLowerCase(Locale.ENGLISH));
				String sigValue = com.sydalia.ui.AppUtils.extractTagValue(response, "<sig>", "</sig>");
				try {
					int intsigValue = Integer.valueOf(sigValue);
					// Level 6 is shown with the same icon as level 0.
					if (intsigValue == 6) {
						intsigValue = 0;
					}
					task.layout.signalIcon.setImageResource(SetMobileLayout.signalIconIds[intsigValue]);
				} catch (Exception e) {
					// a missing or unknown signal level leaves the icon unchanged
				}
			}
		}
		String dialMode = com.sydalia.ui.AppUtils.extractTagValue(response, "<dial_mode>", "</dial_mode>");
		if (dialMode == null) {
			return;
		}
		// A non-numeric dial mode or status makes parseInt throw out of run, because nothing here
		// catches it.
		int intDiaMode = Integer.parseInt(dialMode);
		String netStatus = com.sydalia.ui.AppUtils.extractTagValue(response, "<netstatus>", "</netstatus>");
		if (netStatus == null) {
			return;
		}
		int statusIndex = Integer.parseInt(netStatus);
		// The raw index is stored even when it is -1. A value of -1 only logs the response and
		// keeps the old status text; any other value indexes netStatusNames on LTE or
		// connectionStateNames otherwise.
		task.layout.dialState = statusIndex;
		if (statusIndex == -1) {
			Log.d("*****", response);
		} else {
			if (com.sydalia.ui.AppUtils.environment == com.sydalia.ui.ProductModel.prod_LTE) {
				String text = SetMobileLayout.netStatusNames[statusIndex];
				task.layout.connectionStatusView.setText(text);
			} else {
				String text = SetMobileLayout.connectionStateNames[statusIndex];
				task.layout.connectionStatusView.setText(text);
			}
		}
		// Dial mode 0 hides the dial/hang row; any other mode shows it and sets the label from the
		// status.
		if (intDiaMode == 0) {
			task.layout.dialHangRow.setVisibility(android.view.View.GONE);
		} else {
			task.layout.dialHangRow.setVisibility(android.view.View.VISIBLE);
			if (com.sydalia.ui.AppUtils.environment == com.sydalia.ui.ProductModel.prod_LTE) {
				if (statusIndex == 7) {// 正在连接
					task.layout.dialHangButton.setText(SetMobileLayout.connectingLabel);
				} else if (statusIndex == 1 || statusIndex == 3 || statusIndex == 5 || statusIndex == 9) {
					long lastFlag = SystemClock.uptimeMillis();
					// A pending dial finishes as soon as one of these statuses arrives. A pending
					// disconnect keeps showing disconnectingLabel until more than
					// refreshIntervalMs has passed since startTime, so a lagging status cannot
					// flip the label early. For example, if the interval were 5000 ms, a poll 2000
					// ms after the click would still show the disconnecting label.
					if (task.layout.dialTracker.action == DialAction.dialing) {
						task.layout.dialTracker.action = DialAction.none;
						task.layout.dialHangButton.setText(SetMobileLayout.disconnectLabel);
						// The flag is cleared before dismissAll, so only the first poll that
						// reaches a settled state dismisses the dialogs.
						if (task.layout.waitDialogShowing) {
							task.layout.waitDialogShowing = false;
							com.sydalia.ui.DialogHelper.dismissAll();
						}
					} else if (task.layout.dialTracker.action == DialAction.disconnecting) {
						if ((lastFlag - task.layout.dialTracker.startTime) > SetMobileLayout.refreshIntervalMs) {
							task.layout.dialHangButton.setText(SetMobileLayout.disconnectLabel);
							task.layout.dialTracker.action = DialAction.none;
							if (task.layout.waitDialogShowing) {
								task.layout.waitDialogShowing = false;
								com.sydalia.ui.DialogHelper.dismissAll();
							}
						} else {
							task.layout.dialHangButton.setText(SetMobileLayout.disconnectingLabel);
						}
					} else {
						task.layout.dialHangButton.setText(SetMobileLayout.disconnectLabel);
						if (task.layout.waitDialogShowing) {
							task.layout.waitDialogShowing = false;
							com.sydalia.ui.DialogHelper.dismissAll();
						}
					}
				} else {
					long lastFlag = SystemClock.uptimeMillis();
					// The reverse of the branch above: a pending dial keeps showing
					// connectingLabel until refreshIntervalMs has passed, while a pending
					// disconnect settles at once.
					if (task.layout.dialTracker.action == DialAction.dialing) {
						if ((lastFlag - task.layout.dialTracker.startTime) > SetMobileLayout.refreshIntervalMs) {
							task.layout.dialHangButton.setText(SetMobileLayout.connectLabel);
							task.layout.dialTracker.action = DialAction.none;
							if (task.layout.waitDialogShowing) {
								task.layout.waitDialogShowing = false;
								com.sydalia.ui.DialogHelper.dismissAll();
							}
						} else {
							task.layout.dialHangButton.setText(SetMobileLayout.connectingLabel);
						}
					} else if (task.layout.dialTracker.action == DialAction.disconnecting) {
						task.layout.dialHangButton.setText(SetMobileLayout.connectLabel);
						task.layout.dialTracker.action = DialAction.none;
						if (task.layout.waitDialogShowing) {
							task.layout.waitDialogShowing = false;
							com.sydalia.ui.DialogHelper.dismissAll();
						}
					} else {
						task.layout.dialHangButton.setText(SetMobileLayout.connectLabel);
						if (task.layout.waitDialogShowing) {
							task.layout.waitDialogShowing = false;
							com.sydalia.ui.DialogHelper.dismissAll();
						}
					}
				}
			} else {
				// Codes on other builds differ: 2 gives the connecting label, 0 and 4 the
				// Disconnect label, and the rest the Connect label, with dialTracker never
				// consulted.
				if (statusIndex == 2) {
					task.layout.dialHangButton.setText(SetMobileLayout.connectingLabel);
				} else if (statusIndex == 0 || statusIndex == 4) {
					task.layout.dialHangButton.setText(SetMobileLayout.disconnectLabel);
					if (task.layout.waitDialogShowing) {
						task.layout.waitDialogShowing = false;
						com.sydalia.ui.DialogHelper.dismissAll();
					}
				} else {
					task.layout.dialHangButton.setText(SetMobileLayout.connectLabel);
					if (task.layout.waitDialogShowing) {
						task.layout.waitDialogShowing = false;
						com.sydalia.ui.DialogHelper.dismissAll();
					}
				}
			}
		}
		// The traffic tags fill currentUsageLayout, and the t_ tags below fill totalUsageLayout.
		String txStr = com.sydalia.ui.AppUtils.extractTagValue(response, "<tx>", "</tx>");
		if (txStr == null) {
			return;
		}
		// Shortens the unit word, so "512 Bytes" becomes "512 B" and "1.2 MBytes" becomes "1.2
		// MB".
		if (txStr.contains("Bytes")) {
			txStr = txStr.replace("Bytes", "B");
		}
		com.sydalia.ui.AppUtils.setBoldText(task.layout.currentUsageLayout.uploadView, txStr);
		String rxStr = com.sydalia.ui.AppUtils.extractTagValue(response, "<rx>", "</rx>");
		if (rxStr == null) {
			return;
		}
		if (rxStr.contains("Bytes")) {
			rxStr = rxStr.replace("Bytes", "B");
		}
		com.sydalia.ui.AppUtils.setBoldText(task.layout.currentUsageLayout.downloadView, rxStr);
		String activeTime = com.sydalia.ui.AppUtils.extractTagValue(response, "<active_time>", "</active_time>");
		if (activeTime == null) {
			return;
		}
		com.sydalia.ui.AppUtils.setBoldText(task.layout.currentUsageLayout.durationView, activeTime);
		String allStr = com.sydalia.ui.AppUtils.extractTagValue(response, "<all>", "</all>");
		if (allStr == null) {
			return;
		}
		if (allStr.contains("Bytes")) {
			allStr = allStr.replace("Bytes", "B");
		}
		com.sydalia.ui.AppUtils.setBoldText(task.layout.currentUsageLayout.totalView, allStr);
		String tTxStr = com.sydalia.ui.AppUtils.extractTagValue(response, "<t_tx>", "</t_tx>");
		if (tTxStr == null) {
			return;
		}
		if (tTxStr.contains("Bytes")) {
			tTxStr = tTxStr.replace("Bytes", "B");
		}
		com.sydalia.ui.AppUtils.setBoldText(task.layout.totalUsageLayout.uploadView, tTxStr);
		String tRxStr = com.sydalia.ui.AppUtils.extractTagValue(response, "<t_rx>", "</t_rx>");
		if (tRxStr == null) {
			return;
		}
		if (tRxStr.contains("Bytes")) {
			tRxStr = tRxStr.replace("Bytes", "B");
		}
		com.sydalia.ui.AppUtils.setBoldText(task.layout.totalUsageLayout.downloadView, tRxStr);
		String tAllStr = com.sydalia.ui.AppUtils.extractTagValue(response, "<t_all>", "</t_all>");
		if (tAllStr == null) {
			return;
		}
		if (tAllStr.contains("Bytes")) {
			tAllStr = tAllStr.replace("Bytes", "B");
		}
		com.sydalia.ui.AppUtils.setBoldText(task.layout.totalUsageLayout.totalView, tAllStr);
		String tActiveTime = com.sydalia.ui.AppUtils.extractTagValue(response, "<t_active_time>", "</t_active_time>");
		if (tActiveTime == null) {
			return;
		}
		com.sydalia.ui.AppUtils.setBoldText(task.layout.totalUsageLayout.durationView, tActiveTime);
		// The user count is shown exactly as received, without parsing.
		String userStr = com.sydalia.ui.AppUtils.extractTagValue(response, "<user_cnt>", "</user_cnt>");
		if (userStr == null) {
			return;
		}
		task.layout.userCountValue.setText(userStr);
	}
}
