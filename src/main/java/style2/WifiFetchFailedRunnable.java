/*
 * UI-thread failure path for WifiFetchTask, used on a non-200 status or any thrown exception. It
 * dismisses the dialogs first, then shows a short failure toast.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class WifiFetchFailedRunnable implements Runnable {
        final WifiFetchTask task;

        WifiFetchFailedRunnable(WifiFetchTask fetchTask) {
            super();
            this.task = fetchTask;
        }

        @Override
        public void run() {
            DialogHelper.dismissAll();
            Toast.makeText(this.task.wifiSetting.getContext(),
                    R.string.getting_data_failed,
                    0).show();
            // The fail.get.data broadcast is sent from the Wi-Fi screen's context, the same action
            // the other fetch failure paths send.
            Intent itt2 = new Intent();
            itt2.setAction("com.sydalia.fail.get.data");
            this.task.wifiSetting.getContext().sendBroadcast(itt2);
        }
    }
