/*
 * Marks one SMS as read on the router off the UI thread by posting its messageid to sms_show.xml.
 * It then shows the message dialog through MessageShowDialogRunnable unless the reply is the login
 * page.
 */
package com.pages.other.layout;

import android.app.Activity;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.HashMap;

final class MessageReadRunnable implements Runnable {
	final MessageLayout owner;
	private final int position;

	MessageReadRunnable(MessageLayout layout, int position) {
		this.owner = layout;
		this.position = position;
	}

	@Override
	public void run() {
		// The row map is fetched before the request, and that same map object is later marked read
		// on the UI thread.
		HashMap<String, String> item = (HashMap<String, String>) owner.smsList
				.get(position);

		// 构建 URL
		String baseUrl = MainActivity.getBaseUrl();
		String displayUrl = String.valueOf(baseUrl) + "/wxml/sms_show.xml";
		String requestUrl = baseUrl.endsWith("/") ? String.valueOf(baseUrl)
				+ "wxml/sms_show.xml" : displayUrl;

		// 发送 HTTP 请求
		String body = "read_id=" + item.get("messageid");
		HttpResult result = HttpClient.post(requestUrl, body);

		// 处理响应并判断登录是否过期
		boolean isAuthValid = true;
		// A nonzero result code posts nothing, so no dialog appears and nothing here dismisses the
		// loading dialog.
		if (result.code == 0) {
			if (AppUtils.isLoginPage(result.body)) {
				isAuthValid = false;
				owner.sendAuthLostBroadcast();
			}
			// 如果登录有效，显示短信详细对话框
			if (isAuthValid) {
				((Activity) owner.context)
						.runOnUiThread(new MessageShowDialogRunnable(this, item));
			}
		}
	}
}
