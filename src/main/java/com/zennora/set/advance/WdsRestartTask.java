/*
 * Asks for a restart by posting restart=1 to wxml/wds_add.xml, then picks a UI-thread runnable.
 * Only a code-0 reply that is a login page counts as lost authentication. Every other outcome
 * finishes the screen through WdsRestartFinishUi.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class WdsRestartTask implements Runnable {
    final SetWDSLayout layout;

    public final void run() {
        String url = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(
                String.valueOf(MainActivity.getBaseUrl())).append("wxml/wds_add.xml")
                .toString() : new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
                .append("/wxml/wds_add.xml").toString();
        StringBuffer post = new StringBuffer();
        HttpClient.addParam(post, "restart", "1");
        HttpResult res = HttpClient.post(url, post.toString());
        // The check short-circuits: a nonzero code never reads the body. A failed request
        // therefore still finishes the screen rather than reporting an error.
        if (res.code != 0 || !AppUtils.isLoginPage(res.body)) {
            ((Activity) this.layout.getContext())
                    .runOnUiThread(new WdsRestartFinishUi(this));
        } else {
            ((Activity) this.layout.getContext())
                    .runOnUiThread(new WdsRestartAuthLostToast(this));
            // The auth-lost broadcast is sent from this thread after the toast is queued.
            Intent loginIntent = new Intent();
            loginIntent.setAction("com.sydalia.webserver.auth.lost");
            this.layout.getContext().sendBroadcast(loginIntent);
        }
    }

    WdsRestartTask(SetWDSLayout setwdslayout) {
        this.layout = setwdslayout;
    }
}
