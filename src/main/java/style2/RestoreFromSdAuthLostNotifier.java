/*
 * Posted by RestoreFromSdTask when the reply is a login page. It reaches the context through
 * owner.setting, toasts auth-lost, then dismisses all dialogs.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class RestoreFromSdAuthLostNotifier implements Runnable {
  final RestoreFromSdTask restoreTask;

  RestoreFromSdAuthLostNotifier(RestoreFromSdTask outer) {
    restoreTask = outer;
  }

  public final void run() {
    Toast.makeText(restoreTask.owner.setting.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
    DialogHelper.dismissAll();
  }
}
