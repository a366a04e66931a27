/*
 * Starts the quick-setup submission on a new thread when the dialog button is clicked.
 */
package com.zennora.set;

import android.content.DialogInterface;

final class SubmitClickListener implements DialogInterface.OnClickListener {
    final QuickSetupLayout layout;
    
    SubmitClickListener(QuickSetupLayout quicksetuplayout) {
        layout = quicksetuplayout;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The finish button stays disabled until SubmitResultRunnable re-enables it, which blocks
        // a second submit while one is in flight.
        layout.summaryFinishButton.setEnabled(false);
    	(new Thread(new SubmitSettingsTask(this))).start();
    }
}
