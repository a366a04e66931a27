/*
 * View click handler for saving: each click calls validateAndSave on the SettingStorageSetting
 * screen it was built with.
 */
package style2;

import android.view.View;

final class StorageSaveClickListener implements View.OnClickListener {
    final SettingStorageSetting storageSetting;

    StorageSaveClickListener(SettingStorageSetting setting) {
        super();
        this.storageSetting = setting;
    }

    @Override
    public void onClick(View v) {
        storageSetting.validateAndSave();
    }
}
