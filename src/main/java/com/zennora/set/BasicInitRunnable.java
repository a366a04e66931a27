/*
 * Loads the cached setting groups one after another (basic, Wi-Fi, SMS, SD and MAC) and checks
 * between steps whether the thread was interrupted, so a cancelled load stops before the next
 * group.
 */
package com.zennora.set;

final class BasicInitRunnable implements Runnable {

    @Override
    public final void run() {
        SettingCache.loadBasicSettings();
        if (Thread.currentThread().isInterrupted()) return;
        SettingCache.loadWifiSettings();
        if (Thread.currentThread().isInterrupted()) return;
        SettingCache.loadSmsSettings();
        if (Thread.currentThread().isInterrupted()) return;
        SettingCache.loadSdSettings();
        if (Thread.currentThread().isInterrupted()) return;
        SettingCache.loadMacSettings();
    }
}
