/*
 * Dialog callback for a SettingWifiSetting screen. Confirm and cancel do nothing. The alternate
 * button reloads the setting's data through refreshData and then closes the dialog that fired it.
 */
package com.zennora.set;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class ConfirmDialogListener implements DialogActionCallback {
    final SettingWifiSetting setting;

    ConfirmDialogListener(SettingWifiSetting settingWifiSetting) {
        setting = settingWifiSetting;
    }

    @Override
    public final void onConfirm(WdgDialog wdgDialog) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onAlternate(WdgDialog dialog) {
        setting.refreshData();
        dialog.dismiss();
    }
}
