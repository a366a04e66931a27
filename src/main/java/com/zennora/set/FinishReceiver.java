/*
 * Broadcast receiver that, for any intent it is registered for, calls DialogHelper.dismissAll and
 * then finishes the Preferencetest activity it was built with.
 */
package com.zennora.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydalia.ui.DialogHelper;

final class FinishReceiver extends BroadcastReceiver {
    final Preferencetest activity;

    FinishReceiver(Preferencetest preferenceDeviceWiFiActivity) {
        activity = preferenceDeviceWiFiActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DialogHelper.dismissAll();
        activity.finish();
    }
}
