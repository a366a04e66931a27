/*
 * Runnable that, when run, gets the activity of its DialogContainer and shows DialogHelper's
 * blocking wait dialog on it.
 */
package com.sydalia.ui;

import android.app.Activity;

import com.xl.in.xlgo.R;

final class ShowWaitDialogRunnable implements Runnable {

    final DialogContainer dialogContainer;

    ShowWaitDialogRunnable(DialogContainer dlgSmbContainer) {
        this.dialogContainer = dlgSmbContainer;
    }

    @Override
    public final void run() {
        // The activity is read at run time, not at construction, so the dialog uses whichever
        // activity the container holds when the runnable executes.
        Activity activity = dialogContainer.getActivity();
        String title = this.dialogContainer.getActivity().getResources()
                .getString(R.string.app_name);
        String msg = this.dialogContainer.getActivity().getResources()
                .getString(R.string.please_wait);
        DialogHelper.showWaitDialogBlocking(activity);

    }

}
