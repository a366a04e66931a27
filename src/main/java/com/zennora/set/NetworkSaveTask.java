/*
 * Background job that gathers the network form's current widget state into a UTF-8 form POST to
 * the router's set_net endpoint. It then judges the reply and posts NetworkSaveResultRunnable with
 * the outcome. Success needs both the net_mode 1 and dial_mode 1 tags in the reply. A login page
 * also triggers the auth-lost toast and broadcast. A reply without dial_mode, a non-200 status or
 * an exception calls the shared error display. Every path ends by posting the result step.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class NetworkSaveTask implements Runnable {
	final SettingNetworkLayout layout;

	NetworkSaveTask(SettingNetworkLayout network) {
		layout = network;
	}

	@Override
	public final void run() {
		boolean succeeded = false;
		try {
			HttpPost post = AppUtils.createHttpPost(String.valueOf(MainActivity.getBaseUrl()) + "/wxml/set_net.xml");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// A checked auto connect button sends dial_mode "0"; otherwise, including when neither
			// button is checked, it sends "1".
			String dialMode = layout.connectAutoButton.isChecked() ? "0" : "1";
			params.add(new BasicNameValuePair("dial_mode", dialMode));
			String netModeStr = String.valueOf(layout.networkModeSpinner.getSelectedItemPosition());
			params.add(new BasicNameValuePair("net_mode", netModeStr));
			// apn_index is the spinner position, which matches the profiles index that
			// ApnSelectionListener shows.
			String apnIndex = String.valueOf(layout.profileView.apnSpinner.getSelectedItemPosition());
			params.add(new BasicNameValuePair("apn_index", apnIndex));
			String apnName = layout.profileView.profileNameInput.getText().toString();
			// The four profile text fields pass through escapeUrlParam on top of the form entity's
			// own encoding; the DNS fields do not.
			params.add(new BasicNameValuePair("apn_name", AppUtils.escapeUrlParam(apnName)));
			String apnUser = layout.profileView.usernameInput.getText().toString();
			params.add(new BasicNameValuePair("user", AppUtils.escapeUrlParam(apnUser)));
			String apnPwd = layout.profileView.passwordInput.getText().toString();
			params.add(new BasicNameValuePair("pwd", AppUtils.escapeUrlParam(apnPwd)));
			String apn = layout.profileView.apnInput.getText().toString();
			params.add(new BasicNameValuePair("apn", AppUtils.escapeUrlParam(apn)));
			// Reverse of the mapping in NetworkApplyViewRunnable: position 1 sends "0", position 2
			// sends "1", and position 0 or no selection (-1) keeps "2".
			String ipMode = "2";
			int ipSpinnerSel = layout.ipModeSpinner.getSelectedItemPosition();
			if (ipSpinnerSel == 1) {
				ipMode = "0";
			} else if (ipSpinnerSel == 2) {
				ipMode = "1";
			}
			params.add(new BasicNameValuePair("ip_mode", ipMode));
			// Automatic DNS still sends pri_dns and sec_dns, as empty strings, so both modes send
			// the same field names.
			String dnsMode = "0";
			if (layout.dnsManualButton.isChecked()) {
				dnsMode = "1";
				String pri = layout.primaryDnsInput.getText().toString();
				params.add(new BasicNameValuePair("pri_dns", pri));
				String sec = layout.secondaryDnsInput.getText().toString();
				params.add(new BasicNameValuePair("sec_dns", sec));
			} else {
				params.add(new BasicNameValuePair("pri_dns", ""));
				params.add(new BasicNameValuePair("sec_dns", ""));
			}
			params.add(new BasicNameValuePair("dns_mode", dnsMode));
			String upnpMode = layout.upnpEnableButton.isChecked() ? "1" : "0";
			params.add(new BasicNameValuePair("upnp", upnpMode));
			String pingMode = layout.pingFromWanEnableButton.isChecked() ? "1" : "0";
			params.add(new BasicNameValuePair("ping", pingMode));
			String adminMode = layout.adminFromWanEnableButton.isChecked() ? "1" : "0";
			params.add(new BasicNameValuePair("wan_access", adminMode));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
			post.setEntity(entity);
			HttpClient client = AppUtils.createDefaultHttpClient();
			HttpResponse response = client.execute(post);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				com.http.HttpClient.showError(layout.getContext());
			} else {
				String body = EntityUtils.toString(response.getEntity(), "UTF-8");
				Log.v("ADDC", "result = \n" + body);
				// Both tags must appear; for example, a reply with net_mode 1 but dial_mode 0
				// counts as a failure.
				if (body.indexOf("<net_mode>1</net_mode>") != -1) {
					if (body.indexOf("<dial_mode>1</dial_mode>") != -1) {
						succeeded = true;
					}
				}
				if (!succeeded) {
					if (AppUtils.isLoginPage(body)) {
						Activity activity = (Activity) layout.getContext();
						activity.runOnUiThread(new NetworkAuthLostRunnable(this));
						Intent broadcast = new Intent();
						broadcast.setAction("com.sydalia.webserver.auth.lost");
						layout.getContext().sendBroadcast(broadcast);
					} else if (AppUtils.extractXmlTagValue(body, "dial_mode") == null) {
						com.http.HttpClient.showError(layout.getContext());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			com.http.HttpClient.showError(layout.getContext());
		}
		Activity activity = (Activity) layout.getContext();
		activity.runOnUiThread(new NetworkSaveResultRunnable(this, succeeded));
	}
}
