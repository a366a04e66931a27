package com.zennora.set;

final class BasicLoadRunnable implements Runnable {

    final SettingBasicSetting owner;

    BasicLoadRunnable(SettingBasicSetting owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The Wi-Fi settings are posted only when the network settings were accepted.
        if (SettingBasicSetting.saveNetworkSettings(owner)) {
            SettingBasicSetting.saveWifiSettings(owner);
        }
    }
}
