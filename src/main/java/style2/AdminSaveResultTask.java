/*
 * Reports the outcome of AdminSaveTask on the UI thread. On success it toasts and finishes the
 * hosting Activity; on failure it only toasts.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AdminSaveResultTask implements Runnable {
  final AdminSaveTask saveTask;
  private final boolean success;

  AdminSaveResultTask(AdminSaveTask outer, boolean success) {
    saveTask = outer;
    this.success = success;
  }

  public final void run() {
    if (success) {
      Toast.makeText(saveTask.setting.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
      ((Activity)saveTask.setting.getContext()).finish();
    } else {
      Toast.makeText(saveTask.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
    // Runs after either toast, so no dialog stays open whatever the outcome.
    DialogHelper.dismissAll();
  }
}
