/*
 * Deletes one SMS on the router off the UI thread by posting its sms_state and messageid to
 * sms_del.xml. A reply that is not the login page triggers refreshSmsList, which takes over the UI
 * follow-up. A login page or failed request instead posts MessageDeleteDoneRunnable to dismiss the
 * dialogs.
 */
package com.pages.other.layout;

import android.app.Activity;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.HashMap;

final class MessageDeleteRunnable implements Runnable {
	final MessageLayout owner;
	private final HashMap<String, String> messageMap;

	MessageDeleteRunnable(MessageLayout layout, HashMap<String, String> item) {
		this.owner = layout;
		this.messageMap = item;
	}

	@Override
	public void run() {
		// 构建 URL
		String baseUrl = MainActivity.getBaseUrl();
		String displayUrl = String.valueOf(baseUrl) + "/wxml/sms_del.xml";
		String actualUrl = baseUrl.endsWith("/") ? String.valueOf(baseUrl)
				+ "wxml/sms_del.xml" : displayUrl;

		// 发送 HTTP 请求
		String body = "href=" + messageMap.get("sms_state") + "&no01="
				+ messageMap.get("messageid");
		HttpResult result = HttpClient.post(actualUrl, body);

		// 处理响应
		boolean refreshList = false;
		// Code 0 is the only case whose body is inspected. Any other code broadcasts a plain
		// failure rather than lost auth.
		if (result.code == 0) {
			if (AppUtils.isLoginPage(result.body)) {
				owner.sendAuthLostBroadcast();
			} else {
				refreshList = true;
			}
		} else {
			owner.sendFailBroadcast();
		}

		// 刷新列表（如果成功）
		if (refreshList) {
			owner.refreshSmsList();
		} else {
			((Activity) owner.context).runOnUiThread(new MessageDeleteDoneRunnable(this)); // 隐藏加载对话框
		}
	}
}
