/*
 * Cancel handler for the reboot prompt: it puts the storage mode spinner back to the position
 * stored as storageType.
 */
package style2;

import android.content.DialogInterface;

final class RebootCancelListener implements DialogInterface.OnClickListener {
        final StorageSpinnerListener spinnerListener;

        RebootCancelListener(StorageSpinnerListener listener) {
            super();
            this.spinnerListener = listener;
        }

        public void onClick(DialogInterface dialog, int which) {
            try {
                int restored = Integer.valueOf(spinnerListener.storageSetting.storageType);
                // The flag is raised before setSelection, so the spinner callback that
                // setSelection triggers only clears it instead of showing the prompt again.
                spinnerListener.storageSetting.loaded = true;
                spinnerListener.storageSetting.modeSpinner.setSelection(restored, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
