/*
 * Downloads mark_m_apn.xml from the base URL with a blocking HTTP GET and hands the body to
 * ApnParseTask on the UI thread. Only status 200 leads to parsing; any other status does nothing,
 * and an exception posts a communication-failure toast. The owner's context must be an Activity,
 * because both outcomes are posted through runOnUiThread.
 */
package com.zennora.set;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.xl.in.xlgo.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class ApnFetchTask implements Runnable {

	final QuickSetupLayout owner;

	ApnFetchTask(QuickSetupLayout quicksetuplayout) {
		super();
		this.owner = quicksetuplayout;
	}

	@Override
	public final void run() {
		HttpGet httpgetMaster;
        String urlStr = MainActivity.getBaseUrl() + "mark_m_apn.xml";
		httpgetMaster = AppUtils.createHttpGet(urlStr);
		try {
            org.apache.http.client.HttpClient httpclient  = AppUtils.createDefaultHttpClient();
			HttpResponse respMaster = httpclient.execute(httpgetMaster);
			int httpStatus = 0;
			String strHttpResp = null;
			httpStatus = respMaster.getStatusLine().getStatusCode();
			if (httpStatus == 200) {
				strHttpResp = EntityUtils.toString(respMaster.getEntity(), "UTF-8");
				((Activity) owner.getContext()).runOnUiThread(new ApnParseTask(this, strHttpResp));
			}
		} catch (Exception ec) {
			((Activity) owner.getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(owner.getContext(), R.string.communicaton_fail, Toast.LENGTH_SHORT).show();
				}
			});
			ec.printStackTrace();
		}
	}
}
