/*
 * Posted to the UI thread when AdminSaveTask gets a login page back. It shows the auth-lost toast
 * through the setting's context, then dismisses all dialogs.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AdminSaveAuthLostNotifier implements Runnable {
  final AdminSaveTask saveTask;

  AdminSaveAuthLostNotifier(AdminSaveTask outer) {
    saveTask = outer;
  }

  public final void run() {
    Toast.makeText(saveTask.setting.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
    DialogHelper.dismissAll();
  }
}
