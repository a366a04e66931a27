/*
 * On each click, calls save() on the SettingAdminSetting it was built with; it keeps no other
 * state.
 */
package style2;

import android.view.View;

final class AdminRefreshClickListener implements View.OnClickListener {
  final SettingAdminSetting setting;

  AdminRefreshClickListener(SettingAdminSetting outer) {
    this.setting = outer;
  }

  public final void onClick(View v) {
    setting.save();
  }
}
