/*
 * Runs on the UI thread when the Wi-Fi save reply is a login page. It shows a short auth-lost
 * toast, then calls DialogHelper.dismissAll.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class WifiAuthLostRunnable implements Runnable {
        final WifiSaveTask task;

        WifiAuthLostRunnable(WifiSaveTask saveTask) {
            super();
            this.task = saveTask;
        }

        @Override
        public void run() {
            Toast.makeText(this.task.wifiSetting.getContext(),
                    R.string.auth_lost,
                    0).show();
            DialogHelper.dismissAll();
        }
    }
