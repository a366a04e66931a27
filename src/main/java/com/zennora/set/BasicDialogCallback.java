package com.zennora.set;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;

final class BasicDialogCallback implements DialogActionCallback {

    final SettingBasicSetting owner;

    BasicDialogCallback(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onAlternate(WdgDialog dialog) {
        // The restart is confirmed before saveSettings runs, and the dialog closes only after both.
        SettingBasicSetting.setNeedRestart(owner);
        owner.saveSettings();
        dialog.dismiss();
    }

    /**
     * Confirm and cancel do nothing here.
     */
    @Override
    public final void onConfirm(WdgDialog dialog) {
    }

    @Override
    public final void onCancel() {
    }
}
