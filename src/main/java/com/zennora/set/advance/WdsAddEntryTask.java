/*
 * Sends the MAC address and comment typed in SetWDSLayout as a POST to wxml/wds_add.xml under the
 * base URL, then sorts the reply. A login page posts WdsAddAuthLostToast and broadcasts the
 * auth-lost action. "<add>1</add>" counts as success. A reply with no add tag, or a nonzero result
 * code, goes to HttpClient.showNetworkError. Any other add value reaches WdsAddResultUi with
 * success set to false.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class WdsAddEntryTask implements Runnable {
    final SetWDSLayout layout;

    public final void run() {
        String url = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(
                String.valueOf(MainActivity.getBaseUrl())).append("wxml/wds_add.xml")
                .toString() : new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
                .append("/wxml/wds_add.xml").toString();
        StringBuffer post = new StringBuffer();
        // MAC separators are stripped by SetWDSLayout.stripMacSeparators before the address is
        // sent.
        HttpClient.addParam(
                post,
                "mac",
                SetWDSLayout.stripMacSeparators(this.layout.macInput.getText()
                        .toString()));
        HttpClient.addEncodedParam(post, "rate", "0");
        // The comment is escaped with AppUtils.escapeUrlParam and then added through
        // addEncodedParam. The rate is always sent as "0".
        HttpClient.addEncodedParam(post, "comment", AppUtils.escapeUrlParam(this.layout.commentInput
                .getText().toString()));
        HttpResult res = HttpClient.post(url, post.toString());
        boolean success = false;
        // Only result code 0 leads to reading the body. Every other code ends at showNetworkError
        // below.
        if (res.code == 0) {
            String body = res.body;
            if (AppUtils.isLoginPage(body)) {
                ((Activity) this.layout.getContext())
                        .runOnUiThread(new WdsAddAuthLostToast(this));
                // The broadcast is sent from this thread right after the toast is queued on the UI
                // thread.
                Intent loginIntent = new Intent();
                loginIntent.setAction("com.sydalia.webserver.auth.lost");
                this.layout.getContext().sendBroadcast(loginIntent);
                // Returning here means no result UI is posted once the session is lost.
                return;
            } else if (body.indexOf("<add>1</add>") != -1) {
                success = true;
            } else if (AppUtils.extractXmlTagValue(body, "add") == null) {
                // This is reached when the body has no add tag at all. A reply such as
                // "<add>0</add>" skips this branch and reaches WdsAddResultUi as a failure.
                HttpClient.showNetworkError(this.layout.getContext());
                return;
            }
            ((Activity) this.layout.getContext()).runOnUiThread(
                    new WdsAddResultUi(this, success, res));
            return;
        }
        HttpClient.showNetworkError(this.layout.getContext());
    }

    WdsAddEntryTask(SetWDSLayout setwdslayout) {
        this.layout = setwdslayout;
    }
}
