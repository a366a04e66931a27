/*
 * Sends a USSD string on a background thread. It resets the poll countdown, then posts
 * send=message to the URL in the layout's xmlUrl with a 20000 ms client. Non-200 replies and
 * exceptions send the fail broadcast. The reply body is checked only for a login page.
 */
package com.pages.other.layout;

import android.app.Activity;
import android.util.Log;

import com.sydalia.ui.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class UssdSendRequestTask
    implements Runnable
{
    final USSDLayout owner;
    private final String message;

    UssdSendRequestTask(USSDLayout ussdlayout, String s)  
    {
		owner = ussdlayout;
		message = s;
	}

	public final void run()
    {

    	// selectedIndex is the poll countdown. UssdPollResultTask decrements it after each poll
    	// and runs its timeout branch when it reaches 0, so it is reset here before each send.
    	owner.selectedIndex = USSDLayout.retryLimit;
        List nameValuePairList = new ArrayList();
        nameValuePairList.add(new BasicNameValuePair("send", message));
        try
        {
            // xmlUrl is wxml/ussd_send.xml or wxml/ussd_answer.xml, whichever the poll or cancel
            // task set last.
            HttpPost httpPost = AppUtils.createHttpPost(owner.xmlUrl);
            Log.v("ADDC", (new StringBuilder("url_statu->")).append(owner.xmlUrl).append(",send=").append(message).toString());
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList, "UTF-8"));
            HttpResponse httpResponse = AppUtils.createHttpClient(20000).execute(httpPost);
            if(httpResponse.getStatusLine().getStatusCode() != 200)
            {
            	owner.sendFailBroadcast();
            } else{
            	String responseString = EntityUtils.toString(httpResponse.getEntity());
            	if(AppUtils.isLoginPage(responseString))
            		owner.sendAuthLostBroadcast();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            owner.sendFailBroadcast();
        }
        
        ((Activity)owner.context).runOnUiThread(new UssdSendNoopTask(this));
    }
}
