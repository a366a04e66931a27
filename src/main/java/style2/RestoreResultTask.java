/*
 * Reports RestoreTask's outcome on the UI thread. On success it finishes the hosting Activity,
 * then dismisses all dialogs and toasts success; on failure it dismisses the dialogs and toasts
 * failure.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class RestoreResultTask implements Runnable {
  final RestoreTask restoreTask;
  private final boolean success;

  RestoreResultTask(RestoreTask outer, boolean success) {
    restoreTask = outer;
    this.success = success;
  }

  public final void run() {
    if (success) {
      ((Activity)restoreTask.owner.setting.getContext()).finish();
      // Dialogs are dismissed in both branches, after finish() on the success path.
      DialogHelper.dismissAll();
      Toast.makeText(restoreTask.owner.setting.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
    } else {
      DialogHelper.dismissAll();
      Toast.makeText(restoreTask.owner.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
  }
}
