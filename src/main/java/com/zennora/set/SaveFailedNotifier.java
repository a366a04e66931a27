/*
 * Posted to the UI thread by SettingSaveTask when the save reply is a login page; shows the
 * auth_lost toast and dismisses all dialogs.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SaveFailedNotifier implements Runnable {
    final SettingSaveTask saveTask;

    SaveFailedNotifier(SettingSaveTask settingSaveTask) {
        saveTask = settingSaveTask;
    }

    @Override
    public final void run() {
        Toast.makeText(saveTask.setting.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
        DialogHelper.dismissAll();
    }
}
