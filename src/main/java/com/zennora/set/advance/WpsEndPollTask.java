/*
 * Background loop that polls the router's WPS end status while the dialog is open. It sleeps in
 * 300 ms steps until peerState is raised, then fetches wps_end.w.xml every 500 ms. It stops when
 * state is raised, whether by itself, by a WpsEndResultTask or by an outside caller. Failures and
 * login pages raise state and dismiss the dialog. The context must be an Activity.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.FlagHolder;
import com.sydalia.ui.MainActivity;

final class WpsEndPollTask implements Runnable {
	private final FlagHolder state;
	private final FlagHolder peerState;
	private final Context context;
	private final AlertDialog dialog;

	WpsEndPollTask(FlagHolder stateA, FlagHolder stateB, Context context, AlertDialog dialog) {
		this.state = stateA;
		this.peerState = stateB;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// A slash is added only when the base URL lacks one at the end.
		String url = MainActivity.getBaseUrl().endsWith("/") ?
				new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wps_end.w.xml").toString() :
				new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wps_end.w.xml").toString();
		boolean handled;
		// Polls the WPS end status once polling has been enabled, until stopped
		while (!this.state.flag) {
			// Until the peer flag is raised, no request is sent and the loop only waits.
			if (this.peerState.flag) {
				HttpResult result = HttpClient.get(url);
				if (result.status != 0) {
					((Activity) this.context).runOnUiThread(new FailureToastTask(this, this.dialog, this.context));
					this.state.flag = true;
					this.dialog.dismiss();
					break;
				}
				handled = false;
				String body = result.body;
				if (body.indexOf("<end>") != -1) {
					handled = true;
					String tagValue = AppUtils.extractTagValue(body, "<end>", "</end>");
					((Activity) this.context).runOnUiThread(new WpsEndResultTask(this, tagValue, this.state, this.dialog));
				}
				// WpsEndResultTask runs later on the UI thread, so this check may not yet see the
				// flag it raises. The while condition catches it on a later pass.
				if (handled) {
					if (this.state.flag) {
						break;
					}
				} else if (AppUtils.isLoginPage(body)) {
					Intent intent = new Intent();
					intent.setAction("com.sydalia.webserver.auth.lost");
					this.context.sendBroadcast(intent);
					this.state.flag = true;
					this.dialog.dismiss();
					break;
				} else {
					this.state.flag = true;
					this.dialog.dismiss();
					break;
				}
				try {
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(300);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}
}
