/*
 * Dialog button handler whose click does nothing; the AlertDialog still closes, as its buttons
 * normally do.
 */
package style2;

import android.content.DialogInterface;

final class StorageNoopClickListener
implements DialogInterface.OnClickListener {
    final SettingStorageSetting storageSetting;

    StorageNoopClickListener(SettingStorageSetting setting) {
        super();
        this.storageSetting = setting;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
