/*
 * A dialog button handler with an empty onClick; its only state is the SettingAdminSetting
 * reference it is given.
 */
package style2;

import android.content.DialogInterface;

final class ConfirmCancelListener implements DialogInterface.OnClickListener {
  final SettingAdminSetting setting;

  ConfirmCancelListener(SettingAdminSetting outer) {
    setting = outer;
  }

  public final void onClick(DialogInterface dialog, int which) {
  }
}
