/*
 * Worker that reads the device status page to decide how an upload may start. It checks that the
 * device answers, that an SD card is present and whether a login is needed, then posts exactly one
 * of three UI-thread steps with that verdict.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.zennora.set.SettingCache;

final class LoginCheckTask implements Runnable
{
    final ImiFileViewHub owner;

    LoginCheckTask(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        String url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("mark_title.w.xml").toString();
        HttpResult result = HttpClient.request(url);
        boolean connected = false;
        boolean sdPresent = false;
        boolean needLogin = false;

        // A status code of 0 counts as a good reply; any other leaves all three flags false, which
        // reports the device as not connected.
        if (result.statusCode == 0)
        {
            String body = result.body;

            // Both the sd_st and login tags must appear for the reply to count as the device.
            if (body.indexOf("<sd_st>") != -1 && body.indexOf("<login>") != -1)
            {
                connected = true;

                // an sd_st of "0" means no SD card is inserted
                if (!AppUtils.extractTagValue(body, "<sd_st>", "</sd_st>").equals("0"))
                {
                    sdPresent = true;
                    // needLogin is true when the login value fails SettingCache.isStatusOk.
                    needLogin = !SettingCache.isStatusOk(AppUtils.extractTagValue(body, "<login>", "</login>"));
                }
            }
        }

        // Checks run in this order, so a missing device hides the SD and login results, and the
        // login verdict reaches LoginDialogRunnable only when a card is present.
        if (!connected)
        {
            ((Activity)owner.context).runOnUiThread(new DeviceNotConnectedRunnable(this));
        }
        else if (!sdPresent)
        {
            ((Activity)owner.context).runOnUiThread(new SdCardMissingRunnable(this));
        }
        else
        {
            ((Activity)owner.context).runOnUiThread(new LoginDialogRunnable(this, needLogin));
        }
    }
}
