package com.zennora.set;

final class BasicInitRunnable implements Runnable {

    @Override
    public final void run() {
        SettingCache.loadSsid();
        // Interruption is checked between loads, so an interrupted thread skips the remaining
        // ones. A load already in progress is not cut short.
        if (Thread.currentThread().isInterrupted()) return;
        SettingCache.loadSecurity();
        if (Thread.currentThread().isInterrupted()) return;
        SettingCache.loadChannel();
        if (Thread.currentThread().isInterrupted()) return;
        SettingCache.loadLoginPassword();
        if (Thread.currentThread().isInterrupted()) return;
        SettingCache.loadBroadcast();
    }
}
