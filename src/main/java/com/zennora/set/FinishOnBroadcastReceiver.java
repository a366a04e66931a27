/*
 * Closes the SetMobileAct on any broadcast delivered to it, dismissing open dialogs first so none
 * outlive the finished activity.
 */
package com.zennora.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;

final class FinishOnBroadcastReceiver extends BroadcastReceiver {
    final SetMobileAct activity;

    FinishOnBroadcastReceiver(SetMobileAct setmobileact) {
        activity = setmobileact;
    }

    public final void onReceive(Context context, Intent intent) {
        DialogHelper.dismissAll();
        activity.finish();
    }
}
