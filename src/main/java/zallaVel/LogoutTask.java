/*
 * Posts to the router's logout page and checks the reply. When the reply confirms the logout, it
 * hands a success message to the UI thread. The request blocks on network I/O, and the HTTP client
 * is shut down on every path.
 */
package zallaVel;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

final class LogoutTask implements Runnable {
	
	final LoginPanel panel;

	LogoutTask(LoginPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void run() {
		// The path is appended with no separator, so the base URL must end in a slash to reach the
		// logout page.
		String url = new StringBuilder(String.valueOf(
													  MainActivity.getBaseUrl()))
		.append("wxml/login_exit.xml").toString();
		
		HttpResponse response = null;
		HttpClient client = null;
		
		try {
			HttpPost request = AppUtils.createHttpPost(url);
			client = AppUtils.createDefaultHttpClient();
			response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				String body = EntityUtils.toString(entity, "UTF-8");
				String value = AppUtils.extractTagValue(body, "<logout>", "</logout>");
				// Only a 200 reply whose logout tag reads exactly 1 leads to the message. Any
				// other status, a missing tag or a different value ends silently.
				if (value != null) {
					if (value.equals("1")) {
						panel.activity.runOnUiThread(new LogoutSuccessRunnable(this));
					}
				}
			}
		} catch (ClientProtocolException exception) {
			exception.printStackTrace();
		} catch (IOException exception) {
			exception.printStackTrace();
		} finally {
			// client is still null if building the request or the client threw, and then the
			// shutdown is skipped.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}
}
