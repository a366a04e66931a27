/*
 * Posted when RestoreTask throws. It dismisses all dialogs and shows a fixed English toast saying
 * the operation timed out but may have succeeded.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;

final class RestoreTimeoutNotifier implements Runnable {
  final RestoreTask restoreTask;

  RestoreTimeoutNotifier(RestoreTask outer) {
    restoreTask = outer;
  }

  public final void run() {
    DialogHelper.dismissAll();
    Toast.makeText(restoreTask.owner.setting.getContext(), "Operation time out.It might have succeeded.", Toast.LENGTH_SHORT).show();
  }
}
