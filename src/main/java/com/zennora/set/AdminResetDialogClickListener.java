/*
 * Confirm-button handler for the factory default dialog; it shows a blocking wait dialog on the UI
 * thread, then hands the network request to AdminResetTask on a new thread.
 */
package com.zennora.set;

import android.content.DialogInterface;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AdminResetDialogClickListener implements DialogInterface.OnClickListener {

    final SettingAdminSetting owner;

    AdminResetDialogClickListener(SettingAdminSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.getContext().getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(owner.getContext());
        // The thread starts only after the wait dialog is shown, so the runnables the task posts
        // back have a dialog to dismiss.
        new Thread(new AdminResetTask(this)).start();
    }
}
