/*
 * Background task that posts a conn flag to conn.xml under the base URL; the response body is read
 * only when the request code is 0.
 */
package style2;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.MainActivity;

final class ConnStateRequestTask implements Runnable
{
  final Style2Act activity;
  private final boolean connected;

  ConnStateRequestTask(Style2Act paramStyle2Act, boolean paramBoolean)
  {
    this.activity = paramStyle2Act;
    this.connected = paramBoolean;
  }

  public final void run()
  {
    // A true flag sends conn=0 and a false flag sends conn=1.
    String str = this.connected ? "0" : "1";
    HttpResult localHttpResult = HttpClient.post(new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("conn.xml").toString(), "conn=" + str);
    if (localHttpResult.code == 0)
    {
      String str2 = localHttpResult.body;
    }
  }
}
