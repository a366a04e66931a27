/*
 * Background task that posts a conn flag chosen from the given mode to the device's wxml/conn.xml
 * page. It counts the call as a success only when the server answers 200 with a body containing
 * "<req>". The outcome is then handed to the host's handler as a ConnSettingResult.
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

final class ConnSettingPoster implements Runnable
{
	final MetroMainAct host;
	private final int mode;

	ConnSettingPoster(MetroMainAct metroMainAct, int mode)
	{
		this.host = metroMainAct;
		this.mode = mode;
	}

	public final void run()
	{
		String base_url = MainActivity.getBaseUrl();
		// Joins with exactly one slash, whether or not the base URL ends in "/".
		if (base_url.endsWith("/"))
		{
			base_url += "wxml/conn.xml";
		} else
		{
			base_url += "/wxml/conn.xml";
		}

		String setToWhat = "0";
		// Mode 9 sends "1"; mode 8 and any other value send "0".
		if (this.mode == 8)
		{
			setToWhat = "0";
		} else if (this.mode == 9)
		{
			setToWhat = "1";
		}

		boolean success = false;
		try
		{
			HttpPost httpPost = AppUtils.createHttpPost(base_url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("conn", setToWhat));
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient client = AppUtils.createDefaultHttpClient();
			HttpResponse httpResponse = client.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				String response = EntityUtils.toString(httpResponse
						.getEntity());
				// A 200 without "<req>", any other status, or an exception all leave success
				// false.
				if (response.contains("<req>"))
				{
					success = true;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Posted on every path, success or not, so the handler always receives an outcome.
		host.handler.post(new ConnSettingResult(this, success));
	}
}
