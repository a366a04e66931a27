/*
 * On click, hands its SettingAdminSetting to the static showResetDialog; no other work happens
 * here.
 */
package style2;

import android.view.View;

final class AdminSaveClickListener implements View.OnClickListener {
  final SettingAdminSetting setting;

  AdminSaveClickListener(SettingAdminSetting outer) {
    setting = outer;
  }

  public final void onClick(View v) {
    SettingAdminSetting.showResetDialog(setting);
  }
}
