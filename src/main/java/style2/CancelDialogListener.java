/*
 * A dialog button handler whose onClick does nothing; it only holds the SettingAdminSetting passed
 * in.
 */
package style2;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
  final SettingAdminSetting setting;

  CancelDialogListener(SettingAdminSetting outer) {
    setting = outer;
  }

  public final void onClick(DialogInterface dialog, int which) {
  }
}
