/*
 * Polls mark_ts.xml about once per second on a background thread and hands each complete reply to
 * the UI thread, where MarkTsResultRunnable shows it as statistics. A reply counts as complete
 * only when all six traffic tags appear. An incomplete reply stops the loop: a login page
 * broadcasts the auth-lost action, and any other reply calls postUpdate. Interrupting the thread
 * also ends polling.
 */
package style2;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class MarkTsPoller
  implements Runnable
{
  final StatisLayout6600 layout;

  MarkTsPoller(StatisLayout6600 paramMetroStatisLayout6600)
  {
    this.layout = paramMetroStatisLayout6600;
  }

  public final void run()
  {
    // The URL is built once per run, so a change to the base URL is not seen until polling is
    // started again.
    String str = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("mark_ts.xml").toString();
    while (!Thread.currentThread().isInterrupted())
    {
      HttpResult localHttpResult;
      String localHttpResult1;
      long l2;
      long l1 = SystemClock.uptimeMillis();
      localHttpResult = HttpClient.get(str);
      // A failed request ends polling for good after postUpdate; nothing retries.
      if (localHttpResult.code != 0)
      {
        StatisLayout6600.postUpdate(this.layout);
        return;
      }
      localHttpResult1 = localHttpResult.body;
      if (((localHttpResult1.indexOf("<tx>") != -1) && (localHttpResult1.indexOf("<rx>") != -1) && (localHttpResult1.indexOf("<all>") != -1) && (localHttpResult1.indexOf("<active_time>") != -1) && (localHttpResult1.indexOf("<t_tx>") != -1)) && (localHttpResult1.indexOf("<t_rx>") != -1))
      {
        AppUtils.runOnUi(this.layout.getContext(), new MarkTsResultRunnable(this, localHttpResult1));
        // Sleeps whatever is left of 1000 ms counted from l1: a 250 ms request leaves a 750 ms
        // sleep.
        l2 = SystemClock.uptimeMillis() - l1;
        if (l2 <= 1000L)
        {
          try
          {
            Thread.sleep(1000L - l2);
          }
          catch (InterruptedException localInterruptedException)
          {
            Thread.currentThread().interrupt();
            localInterruptedException.printStackTrace();
          }
        }
        continue;
      }
      // A login page in place of the data broadcasts auth-lost instead of calling postUpdate, so
      // the layout is not updated in that case.
      if (AppUtils.isLoginPage(localHttpResult1))
      {
        Intent localIntent = new Intent();
        localIntent.setAction("com.sydalia.webserver.auth.lost");
        this.layout.getContext().sendBroadcast(localIntent);
      }
      else
      {
        StatisLayout6600.postUpdate(this.layout);
      }
      return;
    }
    Log.d("!!!!!!!!", "");
  }
}
