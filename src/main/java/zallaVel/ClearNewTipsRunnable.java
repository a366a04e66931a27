/*
 * Posts clear=1 as a UTF-8 form to the device's wxml/fota_clear_new_tips.xml page.
 * ClearTipsDialogListener runs it on its own thread, because Android forbids network calls on the
 * main thread.
 */
package zallaVel;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class ClearNewTipsRunnable implements Runnable
{
	final ClearTipsDialogListener host;

	ClearNewTipsRunnable(ClearTipsDialogListener clearTipsDialogListener)
	{
		this.host = clearTipsDialogListener;
	}

	public final void run()
	{
		String base_url = MainActivity.getBaseUrl();
		if (base_url.endsWith("/"))
		{
			base_url += "wxml/fota_clear_new_tips.xml";
		} else
		{
			base_url += "/wxml/fota_clear_new_tips.xml";
		}
		try
		{
			HttpPost httpPost = AppUtils.createHttpPost(base_url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clear", "1"));
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient client = AppUtils.createHttpClient(8000);
			HttpResponse httpResponse = client.execute(httpPost);
			// The body is read only for a 200 status; any other status ends the task without
			// output.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				String response = EntityUtils.toString(httpResponse
						.getEntity());
				AppUtils.extractTagValue(response, "<clear>", "</clear>");
			}
		} catch (Exception e)
		{
			// Any exception is printed and swallowed, and the caller is told nothing.
			e.printStackTrace();
		}
	}
}
