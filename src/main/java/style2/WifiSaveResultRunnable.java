/*
 * Turns the WifiSaveTask result code into feedback on the UI thread, then calls
 * DialogHelper.dismissAll.
 */
package style2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class WifiSaveResultRunnable implements Runnable {
    final WifiSaveTask task;
    private final int retCode;

    WifiSaveResultRunnable(WifiSaveTask saveTask, int code) {
        super();
        this.task = saveTask;
        this.retCode = code;
    }

    @Override
    public void run() {
        // Code 1 shows success, gives the calling activity RESULT_OK with an END? extra set to
        // true, and finishes this screen. Codes 0 and -1 show the failure toast, and any other
        // code shows nothing.
        if (this.retCode == 1) {
            Toast.makeText(this.task.wifiSetting.getContext(),
                    R.string.operation_succeeds, 0).show();
            Intent resultIntent = new Intent();
            Bundle b = new Bundle();
            b.putBoolean("END?", true);
            resultIntent.putExtras(b);
            ((Activity) this.task.wifiSetting.getContext()).setResult(Activity.RESULT_OK, resultIntent);
            ((Activity) this.task.wifiSetting.getContext()).finish();
        } else if (this.retCode == 0) {
            Toast.makeText(this.task.wifiSetting.getContext(),
                    R.string.operation_failed, 0).show();
        } else if (this.retCode == -1) {
            Toast.makeText(this.task.wifiSetting.getContext(),
                    R.string.operation_failed, 0).show();
        }
        DialogHelper.dismissAll();
    }
}
