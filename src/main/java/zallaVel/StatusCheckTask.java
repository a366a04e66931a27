/*
 * Fetches the device's about page and posts one runnable to the UI thread for the outcome. A login
 * page means auth lost, and an IMSI of "-" means no SIM. Full device data opens the portal with a
 * query built from IMSI, token and versions. Anything else sends a fail-data broadcast.
 */
package zallaVel;

import android.content.Context;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class StatusCheckTask implements Runnable {

	private final Context context;

	StatusCheckTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		boolean successfulGet = false;
		String prefix = MainActivity.getBaseUrl();
		
		// A base that ends in / gets the file name directly; otherwise a / is inserted first.
		if (prefix.endsWith("/")) prefix += "mark_about.w.xml";
		else prefix += "/mark_about.w.xml";
		
		HttpResult result = HttpClient.get(prefix);
		// Only code 0 is treated as a usable reply; anything else falls through to the fail
		// broadcast.
		if (result.code == 0) {
			String resultString = result.body;
			boolean extractable = resultString.indexOf("imsi") != -1 && resultString.indexOf("hwver") != -1 && resultString.indexOf("swver") != -1;
			
			// The login-page path returns early, so no fail broadcast follows it.
			if (!extractable && AppUtils.isLoginPage(resultString)) {
				AppUtils.runOnUi(context, new AuthLostToastRunnable(this, context));
				Intent intent = new Intent();
				intent.setAction("com.sydalia.webserver.auth.lost");
				context.sendBroadcast(intent);
				return;
			} 
			
			if (extractable) {
				successfulGet = true;
				// The token uses substring(5), which drops the first five characters:
				// 510281234567890 gives 1234567890. An IMSI shorter than five characters throws
				// there.
				String imsi = AppUtils.extractXmlTagValue(resultString, "imsi");
				
				if (imsi.equals("-")) {
					AppUtils.runOnUi(context, new SimNotFoundRunnable(this, context));
					return;
				}
				
				// Token derived from the IMSI tail and a fixed salt
				String token = AppUtils.md5Hex((new StringBuilder(
																  String.valueOf(imsi.substring(5)))).append("TOKEN_SALT_PLACEHOLDER").toString());
				
				String swver = AppUtils.extractXmlTagValue(resultString, "swver");
				String hwver = AppUtils.extractXmlTagValue(resultString, "hwver");
				StringBuffer temp = new StringBuffer();
				HttpClient.appendFirstParam(temp, "imsi", imsi);
				HttpClient.addParam(temp, "token", token);
				HttpClient.addParam(temp, "device_type", hwver);
				HttpClient.addParam(temp, "sw_version", swver);
				HttpClient.addParam(temp, "browser", "android_apk");
				String content = temp.toString();
				
				AppUtils.runOnUi(context, new OpenMacroRunnable(this, context, content));
			}
		}
		
		if (!successfulGet) AppUtils.runOnUi(context, new FailDataRunnable(this, context));
	}
}
