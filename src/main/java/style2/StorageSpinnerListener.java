/*
 * Reacts to storage mode spinner changes by showing a dialog that warns a reboot is needed. The
 * confirm button goes to RebootConfirmListener, and the cancel button to RebootCancelListener.
 */
package style2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.xl.in.xlgo.R;

final class StorageSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SettingStorageSetting storageSetting;

    StorageSpinnerListener(SettingStorageSetting settingStorageSetting) {
        this.storageSetting = settingStorageSetting;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // loaded marks a selection made in code, such as RebootCancelListener restoring the old
        // type. It is consumed here once and no prompt is shown.
        if (this.storageSetting.loaded) {
            this.storageSetting.loaded = false;
        } else if ((position == 0 || this.storageSetting.storageType.equals("0"))) {
            String msg = "Device will be reboot to take effect, Do you want to Continue?";
            if (position == 0 && this.storageSetting.storageSource.equals("0")) {
                msg += "Please Plug Device to Computer.";
            }
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this.storageSetting.getContext()).setMessage(msg)
                    .setPositiveButton(R.string.confirm, new RebootConfirmListener(this))
                    .setNegativeButton(R.string.cancel, new RebootCancelListener(this));
            builder.create().show();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
