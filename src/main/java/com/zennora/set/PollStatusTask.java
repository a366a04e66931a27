/*
 * Polls the device's mark_home.w.xml about once a second on the panel's background thread. A 200
 * reply carrying user_cnt, networkmode, modem_mode, op_mode and mac tags is parsed into
 * SettingCache and the panel's fields, then RefreshUiTask is posted to the UI thread. A login page
 * in the reply broadcasts the auth-lost action and stops; any other unusable reply or exception
 * calls HttpClient.handleError and stops. Interrupting the thread ends the loop.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;

import com.http.HttpClient;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class PollStatusTask implements Runnable {
    final NetworkStatusPanel panel;

    PollStatusTask(NetworkStatusPanel networkStatusPanel) {
        panel = networkStatusPanel;
    }

    @Override
    public final void run() {
        // Built once and re-executed on every pass.
        HttpGet req = AppUtils.createHttpGet(new StringBuilder(
                String.valueOf(MainActivity.getBaseUrl()))
                        .append("mark_home.w.xml").toString());
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // A fresh client per request; the finally block shuts its connections down.
                org.apache.http.client.HttpClient client = AppUtils.createDefaultHttpClient();
                try {
                    HttpResponse res = client.execute(req);
                    // Non-200 replies skip all handling and simply poll again after the sleep.
                    if (res.getStatusLine().getStatusCode() == 200) {
                        String entity = EntityUtils.toString(res.getEntity(), "UTF-8");
                        boolean parseOK = false;
                        // Only these five tags are required; netstatus, wan, pri, sec and
                        // wifistatus are read without being checked first.
                        if (!(entity.indexOf("<user_cnt>") == -1 || entity
                                .indexOf("<networkmode>") == -1
                                || entity.indexOf("<modem_mode>") == -1
                                || entity.indexOf("<op_mode>") == -1 || entity
                                .indexOf("<mac>") == -1)) {
                            parseOK = true;
                            SettingCache.userCount = AppUtils.extractTagValue(
                                    entity, "<user_cnt>", "</user_cnt>");
                            // May be null when user_cnt is empty or non-numeric.
                            SettingCache.users = UserEntry.parseUserList(entity);
                            //network status
                            panel.networkMode = AppUtils.extractTagValue(entity,
                                    "<networkmode>", "</networkmode>");
                            panel.modemMode = AppUtils.extractTagValue(entity,
                                    "<modem_mode>",
                                    "</modem_mode>");
                            panel.opMode = AppUtils.extractTagValue(entity,
                                    "<op_mode>",
                                    "</op_mode>");
                            panel.netStatus = AppUtils.extractTagValue(entity,
                                    "<netstatus>",
                                    "</netstatus>");
                            panel.wanIp = AppUtils.extractTagValue(entity,
                                    "<wan>",
                                    "</wan>");
                            panel.priDns = AppUtils.extractTagValue(entity,
                                    "<pri>", "</pri>");
                            panel.secDns = AppUtils.extractTagValue(entity,
                                    "<sec>", "</sec>");
                            // wifi status
                            panel.wifiStatus = AppUtils.extractTagValue(entity,
                                    "<wifistatus>",
                                    "</wifistatus>");
                            ((Activity) panel.getContext()).runOnUiThread(new RefreshUiTask(this));
                        }
                        // Continue still runs the finally block, so the connection shutdown and
                        // the one-second sleep happen before the next request.
                        if (parseOK)
                            continue;
                        if (AppUtils.isLoginPage(entity)) {
                            Intent intent = new Intent();
                            intent.setAction("com.sydalia.webserver.auth.lost");
                            panel.getContext().sendBroadcast(intent);
                            // The finally block still runs before the thread ends.
                            return;
                        }
                        HttpClient.handleError(panel.getContext());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during the request or parse ends polling after reporting the
                    // error.
                    HttpClient.handleError(panel.getContext());
                    return;
                } finally {
                    client.getConnectionManager().shutdown();
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                // Reached when the sleep is interrupted (init was called); the flag is restored
                // and the thread ends.
                Thread.currentThread().interrupt();
                return;
            }
        }
        return;
    }
}
