/*
 * Sends the PIN action chosen in pinLayout's spinner as a POST on the calling thread and routes
 * the reply to UI-thread tasks. The selected text picks an action code from 0 to 4. It fills arg1
 * with pinCodeInput, and arg2 with either newPinInput or an empty string. A login page gives the
 * auth-lost toast and broadcast, and a reply with ret and result tags is judged by its result
 * value. Any other reply, or a transport failure, shows the network error.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;

final class SubmitPinTask implements Runnable {
    final SetPinLayout pinLayout;

    SubmitPinTask(SetPinLayout layout) {
        this.pinLayout = layout;
    }

    @Override
    public final void run() {
        String baseUrl = MainActivity.getBaseUrl();
        String endpoint = baseUrl.endsWith("/")
                ? baseUrl + "wxml/set_pin.xml"
                : baseUrl + "/wxml/set_pin.xml";
        // Verbose logs carry the endpoint here and the full reply below.
        Log.v("XX", "url->" + endpoint);

        StringBuffer params = new StringBuffer();
        HttpResult result = null;

        // The enabled, disabled and verify options send only the current code, as codes 0, 1 and 3
        // with an empty arg2.
        if (pinLayout.adapter.getSelectedText().equals(SetPinLayout.pinEnabledText)) {
            HttpClient.addParam(params, "action", "0");
            HttpClient.addEncodedParam(params, "arg1", pinLayout.pinCodeInput.getText().toString());
            HttpClient.addEncodedParam(params, "arg2", "");
            result = HttpClient.post(endpoint, params.toString());
        } else if (pinLayout.adapter.getSelectedText().equals(SetPinLayout.pinDisabledText)) {
            HttpClient.addParam(params, "action", "1");
            HttpClient.addEncodedParam(params, "arg1", pinLayout.pinCodeInput.getText().toString());
            HttpClient.addEncodedParam(params, "arg2", "");
            result = HttpClient.post(endpoint, params.toString());
        } else if (pinLayout.adapter.getSelectedText().equals(SetPinLayout.pinChangeText)) {
            HttpClient.addParam(params, "action", "2");
            HttpClient.addEncodedParam(params, "arg1", pinLayout.pinCodeInput.getText().toString());
            HttpClient.addEncodedParam(params, "arg2", pinLayout.newPinInput.getText().toString());
            result = HttpClient.post(endpoint, params.toString());
        } else if (pinLayout.adapter.getSelectedText().equals(SetPinLayout.pinVerifyText)) {
            HttpClient.addParam(params, "action", "3");
            HttpClient.addEncodedParam(params, "arg1", pinLayout.pinCodeInput.getText().toString());
            HttpClient.addEncodedParam(params, "arg2", "");
            result = HttpClient.post(endpoint, params.toString());
        } else if (pinLayout.adapter.getSelectedText().equals(SetPinLayout.pinPukLockedText)) {
            HttpClient.addParam(params, "action", "4");
            HttpClient.addEncodedParam(params, "arg1", pinLayout.pinCodeInput.getText().toString());
            HttpClient.addEncodedParam(params, "arg2", pinLayout.newPinInput.getText().toString());
            result = HttpClient.post(endpoint, params.toString());
        }

        // With code 0 the body is read; any other code goes straight to the network error.
        if (result.code == 0) {
            String responseBody = result.body;
            Log.v("XX", "get result->" + responseBody);

            if (AppUtils.isLoginPage(responseBody)) {
                ((Activity) pinLayout.getContext())
                        .runOnUiThread(new PinAuthLostToastTask(this));
                Intent intent = new Intent();
                intent.setAction("com.sydalia.webserver.auth.lost");
                pinLayout.getContext().sendBroadcast(intent);
            } else if (responseBody.indexOf("<ret>") != -1 && responseBody.indexOf("<result>") != -1) {
                // Only the exact text <result>0</result> counts as success. For example,
                // <result>3</result> posts PinOperationFailedTask, which clears both PIN fields.
                if (responseBody.indexOf("<result>0</result>") == -1) {
                    ((Activity) pinLayout.getContext())
                            .runOnUiThread(new PinOperationFailedTask(this));
                    // Called on this thread right after the failure task is posted, without
                    // waiting for that task to run.
                    pinLayout.loadPinStatus();
                } else {
                    ((Activity) pinLayout.getContext())
                            .runOnUiThread(new PinResultToastTask(this));
                }
            } else {
                HttpClient.showNetworkError(pinLayout.getContext());
            }
        } else {
            Log.v("XX", "xxxxxxxxx");
            HttpClient.showNetworkError(pinLayout.getContext());
        }
    }
}
