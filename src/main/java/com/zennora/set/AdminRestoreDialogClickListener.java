/*
 * Confirm-button handler for the restore dialog; it shows a blocking wait dialog on the UI thread,
 * then starts AdminRestoreTask on a new background thread.
 */
package com.zennora.set;

import android.content.DialogInterface;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class AdminRestoreDialogClickListener implements DialogInterface.OnClickListener {

    final SettingAdminSetting owner;

    AdminRestoreDialogClickListener(SettingAdminSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.getContext().getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(owner.getContext());
        // The request starts only after the wait dialog is up, so the runnables the task posts
        // back have a dialog to dismiss.
        new Thread(new AdminRestoreTask(this)).start();
    }
}
