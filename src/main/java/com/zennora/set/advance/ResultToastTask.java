/*
 * Shows the outcome of an IP filter save. On success it shows a toast and finishes the hosting
 * activity; on failure it shows only a toast. Dialogs are dismissed in both cases.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import com.xl.in.xlgo.R;
import com.sydalia.ui.DialogHelper;

final class ResultToastTask implements Runnable {

    final SaveIpFilterTask owner;

    /**
     * Set by SaveIpFilterTask: true only when its reply contained <enable>1</enable>.
     */
    private final boolean succeeded;

    ResultToastTask(SaveIpFilterTask owner, boolean succeeded) {
        this.owner = owner;
        this.succeeded = succeeded;
    }

    @Override
    public final void run() {
        if (succeeded) {
            Toast.makeText(owner.ipFilterLayout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            ((Activity) owner.ipFilterLayout.getContext()).finish();
        } else {
            Toast.makeText(owner.ipFilterLayout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
        DialogHelper.dismissAll();
    }
}
