/*
 * Shows the outcome of ClearTimestampTask on the UI thread and then dismisses all dialogs.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ClearResultRunnable implements Runnable {
    final ClearTimestampTask owner;
    private final int resultCode;


    ClearResultRunnable(ClearTimestampTask cleartimestamptask, int flag) {
        owner = cleartimestamptask;
        resultCode = flag;
    }

    public final void run() {
        // Codes: 1 means success, 0 means failure and -1 means socket timeout. Both 0 and -1 show
        // the same failure text, and any other value shows no toast.
        if (resultCode == 1) {
            Toast.makeText(owner.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
        } else if(resultCode == 0){
            Toast.makeText(owner.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
		} else if(resultCode == -1){
            Toast.makeText(owner.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
        // Dialogs are dismissed whatever the code, including codes that show no toast.
        DialogHelper.dismissAll();
    }
}
