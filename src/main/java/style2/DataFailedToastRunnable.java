/*
 * Shows the getting-data-failed toast in the layout's context, then broadcasts the
 * com.sydalia.fail.get.data action so receivers elsewhere can react to the failed fetch.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class DataFailedToastRunnable
  implements Runnable
{
  final StatisLayout6600 layout;

  DataFailedToastRunnable(StatisLayout6600 paramMetroStatisLayout6600)
  {
    this.layout = paramMetroStatisLayout6600;
  }

  public final void run()
  {
    Toast.makeText(this.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
    Intent localIntent = new Intent();
    localIntent.setAction("com.sydalia.fail.get.data");
    this.layout.getContext().sendBroadcast(localIntent);
  }
}
