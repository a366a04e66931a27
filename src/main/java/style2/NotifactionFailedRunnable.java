/*
 * Runs on the UI thread to report a failed data fetch. It shows a short toast and then sends the
 * fail.get.data broadcast from the layout's context.
 */
package style2;

import android.content.Intent;
import android.widget.Toast;

import com.xl.in.xlgo.R;

final class NotifactionFailedRunnable implements Runnable {
    final NotifactionLayout layout;

    NotifactionFailedRunnable(NotifactionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.layout.getContext(),
                R.string.getting_data_failed,
                0).show();
        Intent itt = new Intent();
        itt.setAction("com.sydalia.fail.get.data");
        layout.getContext().sendBroadcast(itt);
    }
}
