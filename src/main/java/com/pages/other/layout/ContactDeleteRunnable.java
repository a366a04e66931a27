/*
 * Deletes one phonebook contact on the router off the UI thread. It posts the contact's id to
 * del_pb_contact.xml and counts the delete as done when the reply holds a <del0> tag. The result
 * then goes to ContactDeleteDoneRunnable on the UI thread. Every failure path notifies the layout
 * through sendAuthLostBroadcast.
 */
package com.pages.other.layout;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class ContactDeleteRunnable implements Runnable {
	final MessageLayout owner;
	private final HashMap<String, String> contactMap;

	ContactDeleteRunnable(MessageLayout layout, HashMap<String, String> contact) {
		this.owner = layout;
		this.contactMap = contact;
	}

	@Override
	public void run() {
		// 构建 URL
		String baseUrl = MainActivity.getBaseUrl();
		String displayUrl = String.valueOf(baseUrl)
				+ "/wxml/del_pb_contact.xml";
		// Avoids a double slash: a base URL ending in "/" gets "wxml/..." appended, while any
		// other base uses displayUrl, which adds the slash itself.
		String requestUrl = baseUrl.endsWith("/") ? String.valueOf(baseUrl)
				+ "wxml/del_pb_contact.xml" : displayUrl;

		// 构建请求参数
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The form field id0 carries the contact map's "id" entry.
		params.add(new BasicNameValuePair("id0", contactMap.get("id")));

		// 发送 HTTP 请求
		boolean success = false;
		try {
			HttpPost httpPost = AppUtils.createHttpPost(requestUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			HttpResponse response = AppUtils.createHttpClient(20000).execute(
					httpPost);
			// Only a 200 reply is parsed. Any other status is reported the same way as a lost
			// login.
			if (response.getStatusLine().getStatusCode() == 200) {
				String htmlString = EntityUtils.toString(response.getEntity());
				// A login page broadcasts lost auth, but parsing goes on, so success still depends
				// on the <del0> check below.
				if (AppUtils.isLoginPage(htmlString)) {
					owner.sendAuthLostBroadcast();
				}
				if (htmlString.indexOf("<del0>") != -1) {
					success = true;
				}
			} else {
				owner.sendAuthLostBroadcast();
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendAuthLostBroadcast();
		}

		// 隐藏加载对话框
		((Activity) owner.context).runOnUiThread(new ContactDeleteDoneRunnable(
				this, success));
	}
}
