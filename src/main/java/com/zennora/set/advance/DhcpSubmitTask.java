/*
 * Background job that builds the DHCP form from the layout's fields and posts it through the
 * project's HttpClient helper. On a zero result code, a login page posts the auth-lost toast and
 * broadcasts lost authentication; any other reply decides success or failure for
 * DhcpResultRunnable. A nonzero code, or a reply with no srv_ip value, goes to
 * HttpClient.showError instead, called from this background thread.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class DhcpSubmitTask
  implements Runnable
{
  final SetDHCPLayout layout;

  DhcpSubmitTask(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void run()
  {
    String setUrl = MainActivity.getBaseUrl();
    String url = setUrl.endsWith("/") ? MainActivity.getBaseUrl() + "wxml/set_dhcp.xml" : 
                 	MainActivity.getBaseUrl() + "/wxml/set_dhcp.xml";
    StringBuffer postParams = new StringBuffer();
    HttpClient.appendField(postParams, "srv_ip", layout.ipAddressEdit.getText().toString());
    HttpClient.appendParam(postParams, "submask", layout.subnetMaskEdit.getText().toString());
    // A checked disable button posts enable=0; otherwise enable=1 is sent.
    if (layout.disableButton.isChecked())
      HttpClient.appendParam(postParams, "enable", "0");
    else{
      HttpClient.appendParam(postParams, "enable", "1");
    }
    
    HttpClient.appendParam(postParams, "start", layout.startIpEdit.getText().toString());
    HttpClient.appendParam(postParams, "end", layout.endIpEdit.getText().toString());
    HttpClient.appendParam(postParams, "time", layout.leaseTimeEdit.getText().toString());
    HttpResult response = HttpClient.post(url, postParams.toString());
    if(response.code == 0)
    {
    	String returnxml = response.content;
    	
    	if(AppUtils.isLoginPage(returnxml))
    	{
    		((Activity)layout.getContext()).runOnUiThread(new DhcpAuthLostRunnable(this));
    	    Intent mainintent = new Intent();
    		mainintent.setAction("com.sydalia.webserver.auth.lost");
    		layout.getContext().sendBroadcast(mainintent);
    	}
    	else
    	{
            boolean isSuccess = false;
            // Success needs both markers, for example <srv_ip>1</srv_ip> together with a submask
            // of 1. A reply with srv_ip 1 but submask 0 counts as a failure, and a reply with no
            // srv_ip value at all skips the result runnable and shows an error instead.
            boolean iffetch = returnxml.indexOf("<srv_ip>1</srv_ip>") != -1 ;
            if (iffetch && returnxml.indexOf("<submask>1</submask") != -1)
            {
                isSuccess = true;
            }
            else if(AppUtils.extractXmlTagValue(returnxml,"srv_ip") == null)
            {
    			HttpClient.showError(layout.getContext());
            	return ;
            }
        	((Activity)layout.getContext()).runOnUiThread(new DhcpResultRunnable(this, isSuccess));
    	}
    }
    else
    {
		HttpClient.showError(layout.getContext());
    }
  }
}
