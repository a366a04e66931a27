/*
 * UI-thread Runnable that LoadSysSettingsTask posts to copy the fetched username, password,
 * timeout and save values into the settings screen through fillFields.
 */
package com.zennora.set;

final class ApplySysValuesTask implements Runnable {
    final LoadSysSettingsTask task;
    /**
     * Captured on the worker thread at construction and only read later, on the UI thread, in run.
     */
    private final String username;
    private final String password;
    private final String timeout;
    private final String saveValue;

    ApplySysValuesTask(LoadSysSettingsTask t, String user, String pwd, String timeout,
                       String save) {
        this.task = t;
        this.username = user;
        this.password = pwd;
        this.timeout = timeout;
        this.saveValue = save;
    }

    @Override
    public final void run() {
        SettingAdminSetting.fillFields(this.task.settings,
              username, password, timeout, saveValue);
    }
}
