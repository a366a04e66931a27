/*
 * Dialog button handler that calls submitSettings on the SettingStorageSetting screen it was built
 * with, whichever button index is passed.
 */
package style2;

import android.content.DialogInterface;

final class StorageDiscardClickListener
implements DialogInterface.OnClickListener {
    final SettingStorageSetting storageSetting;

    StorageDiscardClickListener(SettingStorageSetting setting) {
        super();
        this.storageSetting = setting;
    }

    public void onClick(DialogInterface dialog, int which) {
        storageSetting.submitSettings();
    }
}
