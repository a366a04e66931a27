/*
 * Runs on the UI thread after the server confirms a deletion: shows the success toast, then
 * refreshes the notification layout so the list matches the server.
 */
package style2;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class SmsDeleteSuccessRunnable
  implements Runnable
{
  final SmsDeleteTask2 task;

  SmsDeleteSuccessRunnable(SmsDeleteTask2 paramSmsDeleteTask2)
  {
    this.task = paramSmsDeleteTask2;
  }

  public final void run()
  {
    Toast.makeText(this.task.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
    this.task.layout.refresh();
  }
}
