/*
 * Asks the device's web server to delete one message by posting to sms_del.xml from a background
 * thread, then posts a success or failure runnable to the UI thread. A reply counts as a delete
 * reply only if it contains the set_box, no1, no3 and del_done tags. Any other reply sends the
 * auth-lost broadcast when it is a login page, or otherwise goes to HttpClient.handleError.
 */
package style2;

import android.content.Context;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class SmsDeleteTask implements Runnable{
	
	private final int id;
	private final int count;
	private final Object tag;
	private final Context context;
	
	SmsDeleteTask(int id, int count, Object tag, Context context) {
		this.id = id;
		this.count = count;
		this.tag = tag;
		this.context = context;
	}

	@Override
	public final void run() {
		String url;
		if (MainActivity.getBaseUrl().endsWith("/"))
			url = MainActivity.getBaseUrl() +"sms_del.xml";
		else
			url = MainActivity.getBaseUrl() +"/sms_del.xml";

		String ids = String.valueOf(id);
		StringBuffer postStr = new StringBuffer();
		HttpClient.appendFirst(postStr, "href","0");
		// The message number appears in both key and value, so id 4 sends no4=4, and count is sent
		// as the page number.
		HttpClient.appendParam(postStr, "no"+ids,ids);
		HttpClient.appendParam(postStr, "page",String.valueOf(count));
			
		HttpResult result = HttpClient.post(url, postStr.toString());
		if (result.code!=0) {
			HttpClient.handleError(context);
			return;
		}
		String resultStream = result.body;
		
		if (resultStream.indexOf("<set_box>") != -1
				&& resultStream.indexOf("<no1>") != -1
				&& resultStream.indexOf("<no3>") != -1
				&& resultStream.indexOf("<del_done>") != -1) {
			NotifactionLayout sc = null;
			// A tag that is not a NotifactionLayout leaves the layout null for the success
			// runnable.
			if (tag != null && tag instanceof NotifactionLayout) {
				sc = (NotifactionLayout) tag;
			}
			
			// The delete succeeded if the reply echoes this number with 1.
			if(resultStream.indexOf("<no"+ids+">1</no"+ids) != -1){
				AppUtils.runOnUi(context,	new NotificationSuccessRunnable(this, context, sc));
			}else{
				AppUtils.runOnUi(context,	new FailureToastTask(this, context));
			}
		
		} else {
			if (AppUtils.isLoginPage(resultStream)) {
			// token overdue
				Intent intent = new Intent();
				intent.setAction("com.sydalia.webserver.auth.lost");
				context.sendBroadcast(intent);
			} else{
				HttpClient.handleError(context);
			}
		}
	}
}
