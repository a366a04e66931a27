/*
 * Shows the WPS on/off result on the UI thread. On success it shows a toast and calls updateMode
 * with "1" or "0", depending on which radio is checked at that moment rather than when the request
 * was sent. On failure it shows the timeout message for result code 2 or the general failure
 * message. Every path ends in DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.http.HttpResult;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class WpsResultUi implements Runnable {
    final WpsEnableTask task;
    private final HttpResult response;
    private final boolean succeeded;

    WpsResultUi(WpsEnableTask task, boolean flag, HttpResult httpResult) {
        this.task = task;
        this.succeeded = flag;
        this.response = httpResult;
    }

    public final void run() {
        if (this.succeeded) {
            Toast.makeText(this.task.layout.getContext(),
                    R.string.operation_succeeds, 0).show();
            if (this.task.layout.enabledRadio.isChecked()) {
                SetWPSLayout.updateMode(this.task.layout, "1");
            } else if (this.task.layout.disabledRadio.isChecked()) {
                SetWPSLayout.updateMode(this.task.layout, "0");
            }
        } else if (this.response.code == 2) {
            Toast.makeText(this.task.layout.getContext(),
                    R.string.set_timeout_wait_response, 0).show();
        } else {
            Toast.makeText(this.task.layout.getContext(),
                    R.string.operation_failed, 0).show();
        }
        DialogHelper.dismissAll();
    }
}
