/*
 * Cancels a USSD session on a background thread. It posts cancel=1 to wxml/ussd_cancel.xml with a
 * 20000 ms client. Success needs a 200 reply whose <cancel> value is "0". In that case xmlUrl is
 * reset to wxml/ussd_send.xml and owner.startPolling is called. UssdCancelResultTask then runs on
 * the UI thread with the outcome.
 */
package com.pages.other.layout;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class UssdCancelRequestTask
    implements Runnable
{
    final USSDLayout owner;

    UssdCancelRequestTask(USSDLayout ussdlayout)
    {
        owner = ussdlayout;
    }

    public final void run()
    {
        boolean flag;
        String s;
        // A slash is inserted only when the base URL lacks one, so both forms give
        // ".../wxml/ussd_cancel.xml".
        if(MainActivity.getBaseUrl().endsWith("/"))
            s = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("wxml/ussd_cancel.xml").toString();
        else
            s = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("/wxml/ussd_cancel.xml").toString();
        flag = false;
        List list = new ArrayList();
        list.add(new BasicNameValuePair("cancel", "1"));
        try
        {
            HttpPost httppost = AppUtils.createHttpPost(s);
            httppost.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
            HttpResponse httpresponse = AppUtils.createHttpClient(20000).execute(httppost);
            if(httpresponse.getStatusLine().getStatusCode() == 200)
            {
                String s1 = EntityUtils.toString(httpresponse.getEntity());
                // A login page sends the auth-lost broadcast, yet the tag check still runs.
                if(AppUtils.isLoginPage(s1))
                    owner.sendAuthLostBroadcast();
                // A missing tag or any value other than "0" leaves the flag false without a fail
                // broadcast.
                if(s1.indexOf("<cancel>") != -1)
                    if(AppUtils.extractTagValue(s1, "<cancel>", "</cancel>").equals("0"))
                    {
                        flag = true;
                        owner.xmlUrl = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("wxml/ussd_send.xml").toString();
                        owner.startPolling();
                        flag = true;
                    }
            } else
            {
            	owner.sendFailBroadcast();
            }
        }
        catch(Exception exception)
        {
            // Any exception sends the fail broadcast and leaves the flag false.
            exception.printStackTrace();
            owner.sendFailBroadcast();
        }
        ((Activity)owner.context).runOnUiThread(new UssdCancelResultTask(this, flag));
    }
}
