/*
 * Starts WPS by posting start=1 to wxml/wps.xml and discarding the reply, then sets the shared
 * FlagHolder flag to true. The flag is set once the post returns, whatever its result, so it
 * signals only that the request has finished, not that it succeeded.
 */
package com.zennora.set.advance;

import com.http.HttpClient;
import com.sydalia.ui.FlagHolder;
import com.sydalia.ui.MainActivity;

final class WpsStartTask implements Runnable {
    private final FlagHolder settings;

    WpsStartTask(FlagHolder flag) {
        this.settings = flag;
    }

    public final void run() {
        String url = MainActivity.getBaseUrl().endsWith("/") ? new StringBuilder(
                String.valueOf(MainActivity.getBaseUrl())).append("wxml/wps.xml")
                .toString() : new StringBuilder(String.valueOf(MainActivity.getBaseUrl()))
                .append("/wxml/wps.xml").toString();
        StringBuffer buffer = new StringBuffer();
        HttpClient.addParam(buffer, "start", "1");
        HttpClient.post(url, buffer.toString());
        this.settings.flag = true;
    }
}
