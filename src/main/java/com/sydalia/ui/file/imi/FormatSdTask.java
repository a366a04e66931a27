/*
 * Asks the device over HTTP to format its SD card, on a worker thread, and posts the outcome to
 * the UI thread as a FormatResultTask. The LTE product model uses a path under "wxml/".
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;

final class FormatSdTask implements Runnable {
    final FormatConfirmListener owner;

    FormatSdTask(FormatConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        String url = null;
        if (AppUtils.environment == ProductModel.prod_LTE) {
            url = FileAct_Imi.currentUrl + "wxml/sd_format.xml";
        }
        else {
            url = FileAct_Imi.currentUrl + "sd_format.xml";
        }
        HttpResult result = HttpClient.request(url, "", 120000);
        boolean is_success = false;
        // Success needs both error code 0 and a "<format>1</format>" element in the reply;
        // anything else counts as failure.
        if (result.errorCode == 0 && result.content.indexOf("<format>1</format>") != -1) {
            is_success = true;
        }
        ((Activity) this.owner.owner.context).runOnUiThread(new FormatResultTask(this, is_success));
    }
}
