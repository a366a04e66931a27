/*
 * Dialog button listener whose onClick takes no action; it keeps the settings screen reference but
 * never reads it.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class DialogNoOpListener implements DialogInterface.OnClickListener {
    final SettingAdminSetting settings;

    DialogNoOpListener(SettingAdminSetting s) {
        this.settings = s;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
