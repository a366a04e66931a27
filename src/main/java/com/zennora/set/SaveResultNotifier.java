/*
 * Shows the result of a Wi-Fi settings save on the UI thread and then dismisses all dialogs;
 * SettingSaveTask passes either 0 or 1 as the status.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class SaveResultNotifier implements Runnable {
    private final int resultStatus;
    final SettingSaveTask saveTask;

    SaveResultNotifier(SettingSaveTask settingSaveTask, int resultStatus) {
        saveTask = settingSaveTask;
        this.resultStatus = resultStatus;
    }

    @Override
    public final void run() {
        // Status 1 means every field was accepted: after the success toast the activity returns
        // RESULT_OK with an "END?" extra of true and finishes. Statuses 0 and -1 both show the
        // failure toast and leave the screen open.
        if (resultStatus == 1) {
            Toast.makeText(saveTask.setting.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("END?", true);
            intent.putExtras(bundle);
            ((Activity) saveTask.setting.getContext()).setResult(Activity.RESULT_OK, intent);
            ((Activity) saveTask.setting.getContext()).finish();
        } else if (resultStatus == 0) {
            Toast.makeText(saveTask.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        } else if (resultStatus == -1) {
            Toast.makeText(saveTask.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
        DialogHelper.dismissAll();
    }
}
