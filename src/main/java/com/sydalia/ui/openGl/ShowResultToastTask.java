/*
 * Closes the download dialog and resets its progress to 0 with an empty message. It then shows a
 * short toast chosen by the result code.
 */
package com.sydalia.ui.openGl;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class ShowResultToastTask implements Runnable {
    ShowResultToastTask(ListRenderer scene, int resultCode) {
        this.owner = scene;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        this.owner.downloadDialog.dismiss();
        this.owner.downloadDialog.updateProgress(0, "");
        // The codes map as 0 to operation_succeeds, -1 to operation_failed and 1 to
        // operation_cancelled; any other code shows no toast.
        if (this.resultCode == 0) {
            Toast.makeText(this.owner.context, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == -1) {
            Toast.makeText(this.owner.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        } else if (this.resultCode == 1) {
            Toast.makeText(this.owner.context, R.string.operation_cancelled, Toast.LENGTH_SHORT).show();
        }
    }

    final ListRenderer owner;
    private final int resultCode;
}
