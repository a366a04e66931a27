/*
 * Posted when RestoreFromSdTask throws. It dismisses all dialogs, then toasts the timeout-warning
 * string resolved through RouterConfig.getStringRes; the literal 0 duration equals
 * Toast.LENGTH_SHORT.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

final class RestoreFromSdTimeoutNotifier implements Runnable {
  final RestoreFromSdTask restoreTask;

  RestoreFromSdTimeoutNotifier(RestoreFromSdTask outer) {
    restoreTask = outer;
  }

  public final void run() {
    DialogHelper.dismissAll();
    Toast.makeText(restoreTask.owner.setting.getContext(), 
        RouterConfig.getStringRes(restoreTask.owner.setting.getContext(), R.string.adminsetting_timeoutwarning), 0).show();
  }
}
