/*
 * Posts a clear request to clear_ts.xml on a worker thread and hands a result code to
 * ClearResultRunnable on the UI thread. If the reply is a login page instead, it shows the
 * auth-lost notice, broadcasts an auth-lost action and returns without posting a result.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

final class ClearTimestampTask implements Runnable {
    final SetMobileLayout layout;
    
    ClearTimestampTask(SetMobileLayout layout) {
       this.layout = layout;
    }

    public final void run() {
    	// Starts at 0, which is also the value a non-200 reply leaves in place; 1 marks success
    	// and -1 marks a timeout.
    	int result = 0; // fail
        try {
            HttpPost post = AppUtils.createHttpPost((new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("/wxml/clear_ts.xml").toString());
            HttpResponse resp = AppUtils.createDefaultHttpClient().execute(post);
            if(resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            	String html = EntityUtils.toString(resp.getEntity(), "UTF-8");
            	String timestamp = AppUtils.extractTagValue(html, "<clear>", "</clear>");
            	if(timestamp == null) {
            		// A login page in place of the clear tag triggers AuthLostRunnable plus a
            		// broadcast that registered receivers can react to. Returning here skips the
            		// normal result toast.
            		if(AppUtils.isLoginPage(html)) {
            			((Activity)layout.getContext()).runOnUiThread(new AuthLostRunnable(this));
        	            Intent intent = new Intent();
        	            intent.setAction("com.sydalia.webserver.auth.lost");
        	            layout.getContext().sendBroadcast(intent);
            			return;
            		}
            	}
            	// Only the exact text "1" counts as success. A missing tag on a non-login page
            	// makes this call throw, and the catch turns that into 0.
            	if(timestamp.equals("1")) {
            		result = 1;// success
            	} else {
            		result = 0; // fail
            	}
            }
        } catch (Exception exception) {
        	// A timeout is passed on as -1 so ClearResultRunnable can tell it apart from other
        	// errors, which give 0.
        	result = exception instanceof SocketTimeoutException ? -1 : 0;
            exception.printStackTrace();
        }
        ((Activity)layout.getContext()).runOnUiThread(new ClearResultRunnable(this, result));
    }
}
