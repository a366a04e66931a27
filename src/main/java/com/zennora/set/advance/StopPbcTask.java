package com.zennora.set.advance;

import com.http.HttpClient;
import com.sydalia.ui.MainActivity;

final class StopPbcTask implements Runnable {
	final PbcStartListener owner;

	StopPbcTask(PbcStartListener listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		// Joins the path with exactly one slash, whether or not the base URL ends in one.
		String url = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("wxml/wps.xml").toString() : new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("/wxml/wps.xml").toString();
		StringBuffer buffer = new StringBuffer();
		HttpClient.appendParam(buffer, "stop", "1");
		// The response is not checked; the stop request is sent once and forgotten.
		HttpClient.post(url, buffer.toString());
	}
}
