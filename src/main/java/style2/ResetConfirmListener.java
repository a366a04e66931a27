/*
 * When the dialog is confirmed, shows a blocking wait dialog and then starts RestoreFromSdTask on
 * a new thread. That task posts the restore request and reports back on the UI thread.
 */
package style2;

import android.content.Context;
import android.content.DialogInterface;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ResetConfirmListener implements DialogInterface.OnClickListener {
  final SettingAdminSetting setting;

  ResetConfirmListener(SettingAdminSetting outer) {
    this.setting = outer;
  }

  public final void onClick(DialogInterface dialog, int which) {
    Context context = setting.getContext();
    setting.getContext().getString(R.string.please_wait);
    // The wait dialog is shown before the thread starts, so it is already up before any result
    // task can dismiss it.
    DialogHelper.showWaitDialogBlocking(context);
    Thread thread = new Thread(new RestoreFromSdTask(this));
    thread.start();
  }
}
