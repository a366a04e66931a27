/*
 * Posted by RestoreTask when the reply is a login page. It toasts the auth-lost message through
 * the owning setting's context and dismisses all dialogs.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class RestoreAuthLostNotifier implements Runnable {
  final RestoreTask restoreTask;

  RestoreAuthLostNotifier(RestoreTask outer) {
    restoreTask = outer;
  }

  public final void run() {
    Toast.makeText(restoreTask.owner.setting.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
    DialogHelper.dismissAll();
  }
}
