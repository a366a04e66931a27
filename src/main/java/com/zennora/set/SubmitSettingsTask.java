/*
 * Posts the quick-setup form on the worker thread started by SubmitClickListener, then posts
 * SubmitResultRunnable to the UI thread with the outcome. The form carries the dial mode, APN
 * profile, credentials, SSID, security settings and broadcast flag. Success needs a 200 reply
 * whose body contains a dial_mode tag; anything else, including an exception, counts as failure.
 */
package com.zennora.set;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class SubmitSettingsTask implements Runnable {
    final SubmitClickListener owner;
    
    SubmitSettingsTask(SubmitClickListener submitclicklistener) {
        owner = submitclicklistener;
    }

    public final void run() {
    	// Starts false, so a non-200 reply or a body without dial_mode reports failure.
    	boolean flag = false;
        try {
            HttpPost httppost = AppUtils.createHttpPost((new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))).append("set_m_quick.xml").toString());
            ArrayList arraylist = new ArrayList();
            // selectedIndex and the spinner positions are sent as decimal strings. Text fields go
            // as typed and are encoded as UTF-8 form data below.
            arraylist.add(new BasicNameValuePair("dial_mode", String.valueOf(owner.layout.selectedIndex)));
            arraylist.add(new BasicNameValuePair("apn_index", String.valueOf(owner.layout.apnSpinner.getSelectedItemPosition())));
            arraylist.add(new BasicNameValuePair("apn_name", owner.layout.profileNameInput.getText().toString()));
            arraylist.add(new BasicNameValuePair("user", owner.layout.userNameInput.getText().toString()));
            arraylist.add(new BasicNameValuePair("pwd", owner.layout.passwordInput.getText().toString()));
            arraylist.add(new BasicNameValuePair("ssid", owner.layout.ssidInput.getText().toString()));
            arraylist.add(new BasicNameValuePair("pwd", owner.layout.passwordInput.getText().toString()));
            // The auth spinner position is sent as enc_type and the encryption position as wpa.
            // These are two separate fields, not the combined "auth,encryption" text the fetch
            // reply uses.
            arraylist.add(new BasicNameValuePair("enc_type", String.valueOf(owner.layout.authSpinner.getSelectedItemPosition())));
            arraylist.add(new BasicNameValuePair("wpa", String.valueOf(owner.layout.encryptionSpinner.getSelectedItemPosition())));
            arraylist.add(new BasicNameValuePair("key", owner.layout.preSharedKeyInput.getText().toString()));
            // The broadcast radio pair becomes one flag: "1" when enable is checked, otherwise
            // "0".
            if (owner.layout.broadcastEnableButton.isChecked()) {
                arraylist.add(new BasicNameValuePair("brd", "1"));
            } else {
                arraylist.add(new BasicNameValuePair("brd", "0"));
            }
            httppost.setEntity(new UrlEncodedFormEntity(arraylist, "UTF-8"));
            HttpResponse httpresponse = (new DefaultHttpClient()).execute(httppost);
            if(httpresponse.getStatusLine().getStatusCode() == 200) {
            	String s = EntityUtils.toString(httpresponse.getEntity(), "UTF-8");
            	// The reply is only searched for the opening dial_mode tag, and its value is never
            	// parsed.
            	if(s.indexOf("<dial_mode>") != -1) {
            		flag = true;
            	}
            }
        }
        catch(Exception exception) {
        	exception.printStackTrace();
            flag = false;
        }
        ((Activity)owner.layout.getContext()).runOnUiThread(new SubmitResultRunnable(this, flag));
    }
}
