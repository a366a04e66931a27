/*
 * Background job that posts the entered PIN to the router's wps.xml and then polls wps_end.w.xml
 * until the session ends. Every outcome is handed to a small runnable on the UI thread, which
 * closes the wait dialog and may show a toast. The layout's context must be an Activity, both for
 * runOnUiThread and for the auth-lost broadcast.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.pages.other.utils.WdgDialogWait;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class PinWpsTask implements Runnable {
	final SetWPSLayout layout;
	private final WdgDialogWait waitDialog;

	PinWpsTask(SetWPSLayout layout, WdgDialogWait waitDialog) {
		this.layout = layout;
		this.waitDialog = waitDialog;
	}

	@Override
	public final void run() {
		// A slash is added only when the base URL does not already end with one, so the joined
		// path never has a doubled or a missing separator.
		String url = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wxml/wps.xml").toString() : new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wxml/wps.xml").toString();
		StringBuffer body = new StringBuffer();
		HttpClient.appendParam(body, "pin", this.layout.pinInput.getText().toString());
		HttpResult response = HttpClient.post(url, body.toString());
		// Both a transport failure and a reply without the start_pin marker set to 1 count as
		// failure, and polling never starts.
		if (response.status != 0 || response.body.indexOf("<start_pin>1</start_pin>") == -1) {
			((Activity) this.layout.getContext()).runOnUiThread(new OperationFailedToast(this));
			return;
		}
		String statusUrl = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wps_end.w.xml").toString() : new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wps_end.w.xml").toString();
		// Polls until the router reports a finished WPS session
		while (true) {
			// The flag is reset on every pass, so only the current reply decides between
			// continuing and ending.
			boolean handledSuccess = false;
			response = HttpClient.get(statusUrl);
			if (response.status != 0) {
				((Activity) this.layout.getContext()).runOnUiThread(new HideWaitAndToastFailure(this, this.waitDialog));
				return;
			}
			String tail = response.body;
			if (tail.indexOf("<end>") != -1) {
				handledSuccess = true;
				// An end value of "0" means the session is still running: wait 500 ms and poll
				// again. Any other value, such as "1", ends polling and closes the dialogs.
				if (AppUtils.extractTagValue(tail, "<end>", "</end>").equals("0")) {
					try {
						Thread.sleep(500);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					((Activity) this.layout.getContext()).runOnUiThread(new HideWaitAfterEnd(this, this.waitDialog));
					return;
				}
			}
			// A reply without an end tag is either a login page, which triggers the auth-lost
			// broadcast, or an unknown reply, which ends polling as a failure.
			if (!handledSuccess) {
				if (AppUtils.isLoginPage(tail)) {
					Intent authIntent = new Intent();
					authIntent.setAction("com.sydalia.webserver.auth.lost");
					this.layout.getContext().sendBroadcast(authIntent);
					((Activity) this.layout.getContext()).runOnUiThread(new HideWaitAfterAuthLost(this, this.waitDialog));
					return;
				}
				((Activity) this.layout.getContext()).runOnUiThread(new HideWaitAfterFailure(this, this.waitDialog));
				return;
			}
		}
	}
}
