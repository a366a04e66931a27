/*
 * Dialog button listener whose click does nothing; it keeps a reference to the admin settings
 * screen but never uses it.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class AdminDialogNoOpClickListener implements DialogInterface.OnClickListener {

    final SettingAdminSetting owner;

    AdminDialogNoOpClickListener(SettingAdminSetting owner) {
        this.owner = owner;
    }

    /**
     * An empty body means the button only closes the dialog by the dialog's own handling.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
