package com.zennora.set;

/**
 * Fills the basic setting widgets from the loaded values on the UI thread.
 */
final class BasicViewsRunnable implements Runnable {

    final SettingBasicSetting owner;

    BasicViewsRunnable(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SettingBasicSetting.updateViews(owner);
    }
}
