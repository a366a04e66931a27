/*
 * Runs on the UI thread when the statistics clear request gets a login page back. It shows a short
 * auth-lost toast, then calls DialogHelper.dismissAll.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class StatisAuthLostRunnable implements Runnable {
        final StatisClearTask task;

        StatisAuthLostRunnable(StatisClearTask clearTask) {
            super();
            this.task = clearTask;
        }

        @Override
        public void run() {
            Toast.makeText(this.task.layout.getContext(),
                    R.string.auth_lost,
                    0).show();
            DialogHelper.dismissAll();
        }
    }
