/*
 * Handles taps on the dial/hang button. Depending on the model and the layout's dialState, it
 * either ignores the tap or updates the button label, then shows a wait dialog and starts
 * ConnectPostTask on a new thread. Only the LTE branch records a DialAction and an uptime start
 * time in dialTracker, which ConnectPostTask does not read.
 */
package com.zennora.set;

import android.os.SystemClock;
import android.view.View;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.ProductModel;
import com.xl.in.xlgo.R;

final class DialClickListener implements View.OnClickListener {
    final SetMobileLayout layout;

    DialClickListener(SetMobileLayout l) {
        this.layout = l;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.environment == ProductModel.prod_LTE) {
            // On LTE, states 6 and 7 ignore the tap entirely: no label change, no dialog and no
            // request.
            if (layout.dialState == 6 || layout.dialState == 7) {
                return;
            } else {
                // States 1, 3, 5 and 9 start a hang-up; any other remaining state starts a dial,
                // so, for example, state 4 shows connectingLabel and records dialing.
                if (layout.dialState == 1 || layout.dialState == 3 || layout.dialState == 5 ||
                      layout.dialState == 9) {
                    layout.dialHangButton.setText(SetMobileLayout.disconnectLabel);
                    layout.dialTracker.action = DialAction.disconnecting;
                    layout.dialTracker.startTime = SystemClock.uptimeMillis();
                } else if (layout.dialState != 6) {

                    layout.dialHangButton.setText(SetMobileLayout.connectingLabel);
                    layout.dialTracker.action = DialAction.dialing;
                    layout.dialTracker.startTime = SystemClock.uptimeMillis();
                }
            }
        } else if (layout.dialState != 2 && layout.dialState != 3) {
            if (layout.dialState == 1) {
                layout.dialHangButton.setText(SetMobileLayout.connectingLabel);
            } else {
                layout.dialHangButton.setText(SetMobileLayout.disconnectingLabel);
            }
        } else {
            return;
        }

        layout.getContext().getString(R.string.please_wait);
        // Reached only when the tap was not ignored; the request runs on its own thread because
        // HttpClient.execute blocks.
        DialogHelper.showWaitDialog(layout.getContext());
        new Thread(new ConnectPostTask(this)).start();
    }
}
