/*
 * Background polling loop: about once a second it fetches a connection document and a status
 * document, joins them in that order, and posts the text to StatusUpdateTask on the UI thread. It
 * runs until the thread is interrupted, or until a reply looks like a login page, in which case it
 * broadcasts an auth-lost intent and returns.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class TrafficPollTask implements Runnable {

	final SetMobileLayout layout;

	TrafficPollTask(SetMobileLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		SetMobileLayout.resetStatus(layout);
		String url = "";
		if (com.sydalia.ui.AppUtils.environment == com.sydalia.ui.ProductModel.prod_LTE) {
			url = MainActivity.getBaseUrl() + "mark_m_status.w.xml";
		} else {
			url = MainActivity.getBaseUrl() + "mark_m_status.xml";
		}
		HttpGet statusRequest = com.sydalia.ui.AppUtils.createHttpGet(url);
		HttpGet connRequest = com.sydalia.ui.AppUtils.createHttpGet(MainActivity.getBaseUrl() + "mark_conn.w.xml");
		while (!Thread.currentThread().isInterrupted()) {
			DefaultHttpClient http = null;
			try {
				http = com.sydalia.ui.AppUtils.createDefaultHttpClient();
				HttpResponse resp = http.execute(connRequest);
				// If the connection request does not return 200, connString stays empty and only
				// the status text is passed on; nothing is posted unless the status request
				// returns 200.
				String connString = "";
				if (resp.getStatusLine().getStatusCode() == 200) {
					connString = EntityUtils.toString(resp.getEntity(), "UTF-8");
				}
				resp = http.execute(statusRequest);
				if (resp.getStatusLine().getStatusCode() == 200) {
					String result = EntityUtils.toString(resp.getEntity(), "UTF-8");
					result = connString + result;
					if (com.sydalia.ui.AppUtils.isLoginPage(result)) {
						Intent i = new Intent();
						i.setAction("com.sydalia.webserver.auth.lost");
						layout.getContext().sendBroadcast(i);
						// stop polling once the session is lost
						return;
					} else {
						((Activity) layout.getContext()).runOnUiThread(new StatusUpdateTask(this, result));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				SetMobileLayout.showError(layout);
			} finally {
				// Each round uses a fresh client and shuts it down afterwards. The sleep sits in
				// finally, so failed rounds also wait a second, and an interrupt during the sleep
				// is restored so that the loop condition ends the thread.
				if (http != null) {
					http.getConnectionManager().shutdown();
				}
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
