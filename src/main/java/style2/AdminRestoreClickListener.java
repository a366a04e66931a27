/*
 * On click, hands its SettingAdminSetting to the static showFactoryResetDialog; the listener
 * itself does nothing else.
 */
package style2;

import android.view.View;

final class AdminRestoreClickListener implements View.OnClickListener {
  final SettingAdminSetting setting;

  AdminRestoreClickListener(SettingAdminSetting outer) {
    setting = outer;
  }

  public final void onClick(View v) {
    SettingAdminSetting.showFactoryResetDialog(setting);
  }
}
