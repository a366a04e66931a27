/*
 * UI-thread handler that StorageSaveTask uses when the save reply is a login page. It shows a
 * short auth-lost toast, then calls DialogHelper.dismissAll.
 */
package style2;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class StorageAuthLostRunnable implements Runnable {
    final StorageSaveTask task;

    StorageAuthLostRunnable(StorageSaveTask saveTask) {
        super();
        this.task = saveTask;
    }

    @Override
    public void run() {
        Toast.makeText(task.storageSetting.getContext(),
                R.string.auth_lost,
                0).show();
        DialogHelper.dismissAll();
    }
}
