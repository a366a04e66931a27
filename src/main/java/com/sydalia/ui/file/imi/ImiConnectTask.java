/*
 * Background step that logs into the HTTP share with the address and credentials saved in the
 * login screen's preferences. It then hands the outcome to the UI thread: a failure toast on
 * error, or opening the file activity on that address on success.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.content.SharedPreferences;

import com.sydalia.ui.ContextHolder;
import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;

final class ImiConnectTask implements Runnable
{
    final ImiFileViewHub owner;

    ImiConnectTask(ImiFileViewHub owner)
    {
        this.owner = owner;
    }

    /**
     * owner.context must be an Activity, since both outcomes are posted through runOnUiThread.
     */
    public final void run()
    {
        SharedPreferences prefs = owner.context.getSharedPreferences(HttpShareLoginAct.PREF_NAME, 0);
        String url = prefs.getString(HttpShareLoginAct.KEY_URL, "");
        String user = prefs.getString(HttpShareLoginAct.KEY_USER, "");
        String password = prefs.getString(HttpShareLoginAct.KEY_PASSWORD, "");

        if (!url.startsWith("http://"))
        {
            url = (new StringBuilder("http://")).append(url).toString();
        }

        // loginToTarget fills this holder, and it is passed on so the failure message can show its
        // name.
        ContextHolder result = new ContextHolder();

        if (!HttpShareHelper.loginToTarget(url, user, password, result))
        {
            ((Activity)owner.context).runOnUiThread(new ConnectFailedRunnable(this, result));
            return;
        }
        else
        {
            ((Activity)owner.context).runOnUiThread(new OpenFileRunnable(this, url));
            return;
        }
    }
}
