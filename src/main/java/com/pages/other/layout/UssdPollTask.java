/*
 * Timer task that polls ussd_res.w.xml for a USSD reply and writes the parsed result into the
 * layout's lastCode, xmlUrl, pollCount and statusText. It always posts a UssdPollResultTask, with
 * true only when a <res> value other than "-" was read. A leading "1" sends the next message to
 * wxml/ussd_answer.xml with pollCount 1. Any other value sends it to wxml/ussd_send.xml with
 * pollCount 0.
 */
package com.pages.other.layout;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class UssdPollTask extends TimerTask
{

    UssdPollTask(USSDLayout ussdlayout)
    {
    	owner = ussdlayout;
    }

    public final void run()
    {
        boolean flag1 = false;
        String s;
        // Cleared first, so a failed or tagless poll leaves null, which UssdPollResultTask does
        // not treat as the "-" case.
        owner.lastCode = null;
        if(MainActivity.getBaseUrl().endsWith("/"))
            s = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("ussd_res.w.xml").toString();
        else
            s = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("/ussd_res.w.xml").toString();
        try
        {
            request:
            {
                HttpGet httpGet = AppUtils.createHttpGet(s);
                HttpResponse httpResponse = AppUtils.createDefaultHttpClient().execute(httpGet);
                if(httpResponse.getStatusLine().getStatusCode() != 200)
                {
                	owner.sendFailBroadcast();
                	break request;
                }
                String s1 = EntityUtils.toString(httpResponse.getEntity());
                if(AppUtils.isLoginPage(s1))
                	owner.sendAuthLostBroadcast();
                // A reply without <res> ends the poll quietly, with no fail broadcast.
                if(s1.indexOf("<res>") == -1)
                	break request;
                owner.lastCode = AppUtils.extractTagValue(s1, "<res>", "</res>");
                // "-" means no reply yet. It stays in lastCode for the result task but is not
                // counted as success.
                if(owner.lastCode.equals("-"))
                {
                    break request;
                }
                // A result has arrived; a failure while parsing it still counts as a response
                flag1 = true;
                // pollCount 1 makes UssdPollResultTask enable the cancel button, and 0 disables
                // it.
                if(owner.lastCode.subSequence(0, 1).equals("1"))
                {
                	owner.xmlUrl = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("wxml/ussd_answer.xml").toString();
                	owner.pollCount = 1;
                } else
                {
                	owner.xmlUrl = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("wxml/ussd_send.xml").toString();
                	owner.pollCount = 0;
                }
                // A one-character value has no text part. Otherwise the text starts at index 2, so
                // for "1,Hi" statusText becomes "Hi".
                if(owner.lastCode.length() <= 1)
                    break request;
                owner.statusText = owner.lastCode.substring(2);
            }
        }
        catch(Exception exception)
        {
            // The exception reaches here after flag1 may already be true, so a parse failure still
            // posts success.
            exception.printStackTrace();
            owner.sendFailBroadcast();
        }
        ((Activity)owner.context).runOnUiThread(new UssdPollResultTask(this, flag1));
    }

    final USSDLayout owner;
}
