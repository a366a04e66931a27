package com.zennora.set;

final class BasicLoadRunnable implements Runnable {

    final SettingBasicSetting owner;

    BasicLoadRunnable(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reloads only when shouldReload returns true; otherwise this run does nothing.
        if (SettingBasicSetting.shouldReload(owner)) {
            SettingBasicSetting.reloadData(owner);
        }
    }
}
