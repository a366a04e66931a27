/*
 * Posted with a 500 ms delay by ListRefresher, this dismisses the progress dialog reached through
 * its chain of fragment references and then clears the field.
 */
package com.sydalia.ui.file.imi;

final class DismissDialogRunnable2 implements Runnable {
    final ListRefresher refresher;

    DismissDialogRunnable2(ListRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void run() {
        this.refresher.fragment.fragment.progressDialog.dismiss();
        this.refresher.fragment.fragment.progressDialog = null;
    }
}
