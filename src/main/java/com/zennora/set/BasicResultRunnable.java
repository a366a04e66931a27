/*
 * Reports a save outcome on the UI thread. Result 1 shows success, sets RESULT_OK with END?=true
 * and finishes the activity unless netModeChanged is nonzero; 0 and -1 show the failure toast, and
 * any other value shows nothing. Every path ends by closing all dialogs.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class BasicResultRunnable implements Runnable {

    final SettingBasicSetting owner;
    private final int result;

    BasicResultRunnable(SettingBasicSetting owner, int result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result == 1) {
            Toast.makeText(owner.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("END?", true);
            intent.putExtras(bundle);
            ((Activity) owner.getContext()).setResult(Activity.RESULT_OK, intent);
            // A nonzero netModeChanged keeps the screen open after success; the OK result is
            // already set, so a later finish still returns it.
            if (owner.netModeChanged == 0) {
                ((Activity) owner.getContext()).finish();
            }
        } else if (result == 0) {
            Toast.makeText(owner.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        } else if (result == -1) {
            Toast.makeText(owner.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
        DialogHelper.dismissAll();
    }
}
