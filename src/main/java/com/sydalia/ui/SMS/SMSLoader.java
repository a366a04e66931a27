/*
 * Runs on a worker thread to post a form request for the SMS box page, then hands the outcome to
 * SMSResultTask on the UI thread. The URL path depends on AppUtils.environment. Success means only
 * that the server answered 200 and the body was read. The layout's context must be an Activity,
 * because the result is posted through runOnUiThread on that context.
 */
package com.sydalia.ui.SMS;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class SMSLoader implements Runnable {
	final SMSLayout layout;

	SMSLoader(SMSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		// Stays false on any exception or non-200 status, so every path still reports a result to
		// the UI thread.
		boolean success = false;
		try {
			String url = null;	
			// Only the 6600 and LTE models have a path here; the LTE file sits under wxml/.
			if (AppUtils.environment == ProductModel.prod_6600) {
				url = MainActivity.getBaseUrl() + "sms_box.xml";				
			} else if (AppUtils.environment == ProductModel.prod_LTE) {
				url = MainActivity.getBaseUrl() + "wxml/sms_box.xml";
			}
			HttpPost post = AppUtils.createHttpPost(url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("href", "0"));
			params.add(new BasicNameValuePair("page", "0"));
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient client = AppUtils.createDefaultHttpClient();
			HttpResponse response = client.execute(post);
			// Any other status leaves success false without reading the body.
			if (response.getStatusLine().getStatusCode() == 200) {
				String responseXML = EntityUtils.toString(
						response.getEntity(), HTTP.UTF_8);
				ContextHolder holder = new ContextHolder(); 
				holder.name = responseXML;
				// read the message count from the inbox response
				AppUtils.extractBetween(holder, "<sms_count>", "</sms_count>");
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		((Activity) layout.getContext())
				.runOnUiThread(new SMSResultTask(this, success));
	}
}
