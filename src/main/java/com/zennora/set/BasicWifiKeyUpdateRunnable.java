/*
 * Runs on the UI thread after the key fetch and lets the owner update its screen through
 * onWifiKeyLoaded.
 */
package com.zennora.set;

final class BasicWifiKeyUpdateRunnable implements Runnable {

    final BasicWifiKeyTask task;

    BasicWifiKeyUpdateRunnable(BasicWifiKeyTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        SettingBasicSetting.onWifiKeyLoaded(task.owner);
    }
}
