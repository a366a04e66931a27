package style2;

import android.content.DialogInterface;

/**
 * Positive button of the reboot warning; the new spinner position is left as chosen.
 */
final class RebootConfirmListener implements DialogInterface.OnClickListener {
    final StorageSpinnerListener spinnerListener;

    RebootConfirmListener(StorageSpinnerListener listener) {
        super();
        this.spinnerListener = listener;
    }

    @Override
    public void onClick(DialogInterface d, int whichButton) {
        // No-op: user confirmed reboot, but actual reboot happens during save.
    }
}
