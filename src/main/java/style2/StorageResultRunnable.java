/*
 * Shows the outcome of StorageSaveTask on the UI thread, then calls DialogHelper.dismissAll.
 */
package style2;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class StorageResultRunnable implements Runnable {
    final StorageSaveTask task;
    private final boolean resultValid;

    StorageResultRunnable(StorageSaveTask saveTask, boolean valid) {
        super();
        this.task = saveTask;
        this.resultValid = valid;
    }

    @Override
    public void run() {
        // On success the toast is shown and the hosting activity is finished. On failure only the
        // failure toast appears and the settings screen stays open.
        if (resultValid) {
            Toast.makeText(task.storageSetting.getContext(),
                    R.string.operation_succeeds,
                    0).show();
            ((Activity) task.storageSetting.getContext()).finish();
        } else {
            Toast.makeText(task.storageSetting.getContext(),
                    R.string.operation_failed,
                    0).show();
        }
        DialogHelper.dismissAll();
    }
}
