/*
 * Carries the values that WifiFetchTask parsed onto the UI thread. run passes the fetch task's
 * Wi-Fi screen, together with ind, wlanMode and maxUser, to the static
 * SettingWifiSetting.showSettings.
 */
package style2;

final class WifiInfoApplyRunnable implements Runnable {
    final WifiFetchTask task;
    private final String ind;
    private final String wlanMode;
    private final String maxUser;
    private final String aliveTime;

    WifiInfoApplyRunnable(WifiFetchTask fetchTask, String ind, String wlanMode, String maxUser, String aliveTime) {
        super();
        this.task = fetchTask;
        this.ind = ind;
        this.wlanMode = wlanMode;
        this.maxUser = maxUser;
        this.aliveTime = aliveTime;
    }

    @Override
    public void run() {
        SettingWifiSetting.showSettings(this.task.wifiSetting,
                this.ind, this.wlanMode, this.maxUser);
    }
}
