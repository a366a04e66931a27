/*
 * Background job that posts the DDNS form (enable flag, selected server, domain, username and
 * password) to the device as UTF-8 form data and reacts to the XML reply. An all-empty form, a
 * protocol error or an I/O error each post DdnsSubmitFailedRunnable to the UI thread. When the
 * reply's enable value parses to 1, it calls fetchStatus with a DdnsSavedCallback, so the layout
 * reloads before the success toast appears. Widget values are read on whatever thread runs this
 * task.
 */
package com.zennora.set.advance;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class DdnsSubmitTask
  implements Runnable
{
  final SetDDNSLayout layout;

  DdnsSubmitTask(SetDDNSLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void run()
  {
    // No slash is inserted here, so the base URL must end with "/" for the path to be well formed.
    String path = MainActivity.getBaseUrl() + "wxml/set_ddns.xml";
    // The checkbox maps to the posted "enable" field: checked gives 1, unchecked gives 0.
    int enable = this.layout.enableCheckBox.isChecked() ? 1 : 0;
    // The adapter holds the server names as item texts.
    String server = this.layout.serverAdapter.getItemText(this.layout.serverSpinner.getSelectedItemPosition());
    String domain = this.layout.domainEdit.getText().toString();
    String username = this.layout.usernameEdit.getText().toString();
    String password = this.layout.passwordEdit.getText().toString();
    // When domain, username and password are all empty, nothing is posted and runOnUiThread gets the
    // failure runnable instead.
    if ((domain.equals("")) && (username.equals("")) && (password.equals("")))
    	 SetDDNSLayout.runOnUiThread(this.layout, new DdnsSubmitFailedRunnable(this));
    else
      try
      {
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        postParams.add(new BasicNameValuePair("enable", enable + ""));
        postParams.add(new BasicNameValuePair("server", server));
        postParams.add(new BasicNameValuePair("domain", domain));
        postParams.add(new BasicNameValuePair("username", username));
        postParams.add(new BasicNameValuePair("password", password));
        HttpPost httpPost = AppUtils.createHttpPost(path);
        httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
        HttpClient httpClient = AppUtils.createHttpClient(8000);
        HttpResponse response = httpClient.execute(httpPost);
        // A status other than 200 ends the task without posting anything to the UI thread.
        if (response.getStatusLine().getStatusCode() == 200)
        {
          String xmlString = EntityUtils.toString(response.getEntity());
          // Only the <enable> value decides what happens next.
          String enableVal = AppUtils.extractTagValue(xmlString, "<enable>", "</enable>");
          AppUtils.extractTagValue(xmlString, "<set0>", "</set0>");
          AppUtils.extractTagValue(xmlString, "<set1>", "</set1>");
          AppUtils.extractTagValue(xmlString, "<set2>", "</set2>");
          AppUtils.extractTagValue(xmlString, "<set3>", "</set3>");
          AppUtils.extractTagValue(xmlString, "<commit>", "</commit>");
          // A re-fetch starts only when parseInt maps the returned enable value to 1.
          // DdnsSavedCallback then runs after the refreshed values are applied.
          if (SetDDNSLayout.parseInt(enableVal) == 1){
        	  this.layout.fetchStatus(new DdnsSavedCallback(this));
          }
        }
      }
      catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      } catch (ClientProtocolException e) {
        e.printStackTrace();
        SetDDNSLayout.runOnUiThread(this.layout, new DdnsSubmitFailedRunnable(this));
      } catch (IOException e) {
        e.printStackTrace();
        SetDDNSLayout.runOnUiThread(this.layout, new DdnsSubmitFailedRunnable(this));
      }
  }
}
