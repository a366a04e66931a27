/*
 * Sets roaming on a background thread. It posts the form field stk_roam to wxml/set_stk.xml with a
 * 20000 ms client. The change counts as successful only when a 200 reply contains an <stk_roam>
 * tag. That outcome and the requested state go to RoamSwitchResultUiTask on the UI thread.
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

final class RoamSwitchRequestTask
    implements Runnable
{
    final RoamLayout owner;
    private final boolean enabled;

    RoamSwitchRequestTask(RoamLayout roamlayout, boolean flag)
    {
		owner = roamlayout;
		enabled = flag;
	}

	public final void run()
    {
        String s;
        // Enabling sends "0" and disabling sends "2". RoamSwitchResultTask maps stkRoam 0 to 102
        // and 2 to 101, and RoamRadioListener treats 102 as enable.
        if(enabled)
            s = "0";
        else
            s = "2";
        String s1 = (new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("wxml/set_stk.xml").toString();
        List list = new ArrayList();
        list.add(new BasicNameValuePair("stk_roam", s));
        boolean flag;
        try
        {
            HttpPost httppost = AppUtils.createHttpPost(s1);
            httppost.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
            HttpResponse httpresponse = AppUtils.createHttpClient(20000).execute(httppost);
            if(httpresponse.getStatusLine().getStatusCode() != 200)
            {
                owner.broadcastFailGetData();
                flag = false;
            } else
            {
                String s2 = EntityUtils.toString(httpresponse.getEntity(), "UTF-8");
                // A login page makes the layout call init, but the reply is still checked for the
                // tag.
                if(AppUtils.isLoginPage(s2))
                    owner.init();
                if(s2.indexOf("<stk_roam>") != -1)
                    flag = true;
                else
                    flag = false;
            }
        }
        catch(Exception exception)
        {
            // Any exception, timeouts included, sends the fail broadcast and reports failure.
            exception.printStackTrace();
            owner.broadcastFailGetData();
            flag = false;
        }
        ((Activity)owner.context).runOnUiThread(new RoamSwitchResultUiTask(this, flag, enabled));
    }
}
