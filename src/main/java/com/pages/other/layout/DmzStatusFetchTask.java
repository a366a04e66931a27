/*
 * Fetches the DMZ settings on a background thread and hands the result to the UI thread. It
 * requests mark_dmz.w.xml from the base URL with an 8000 ms client. On a 200 reply it copies the
 * dmz_enable, dmz_ip and dhcp_ip tag values into the layout's lastMode, savedIp and lanIp. It then
 * always posts a DmzResultTask, whose flag is true only when a <dmz_enable> tag was found.
 */
package com.pages.other.layout;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class DmzStatusFetchTask
    implements Runnable
{
    public final void run()
    {
        boolean flag;
        String s;
        if(!MainActivity.getBaseUrl().endsWith("/"))
            s = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("/mark_dmz.w.xml").toString();
        else
            s = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("mark_dmz.w.xml").toString();
        flag = false;
        try
        {
            HttpGet httpget = AppUtils.createHttpGet(s);
            HttpResponse httpresponse = AppUtils.createHttpClient(8000).execute(httpget);
            if(httpresponse.getStatusLine().getStatusCode() == 200)
            {
                String s1 = EntityUtils.toString(httpresponse.getEntity());
                // A login page sends the auth-lost broadcast, but the tag check still runs
                // afterwards; the flag stays false unless the tag appears.
                if(AppUtils.isLoginPage(s1))
                    DMZLayout.broadcastAuthLost(owner);
                if(s1.indexOf("<dmz_enable>") != -1)
                {
                    owner.lastMode = AppUtils.extractTagValue(s1, "<dmz_enable>", "</dmz_enable>");
                    owner.savedIp = AppUtils.extractTagValue(s1, "<dmz_ip>", "</dmz_ip>");
                    owner.lanIp = AppUtils.extractTagValue(s1, "<dhcp_ip>", "</dhcp_ip>");
                    flag = true;
                }
            } else
            {
            	DMZLayout.broadcastFetchFailed(owner);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            DMZLayout.broadcastFetchFailed(owner);
        }
        ((Activity)owner.context).runOnUiThread(new DmzResultTask(this, flag));
    }

	DmzStatusFetchTask(DMZLayout dmzlayout) {
		owner = dmzlayout;
	}
	final DMZLayout owner;
}
