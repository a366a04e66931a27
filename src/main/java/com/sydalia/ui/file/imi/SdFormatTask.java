/*
 * Worker that asks the device to format its SD card and posts a success flag to
 * SdFormatResultRunnable on the UI thread.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.http.HttpClient;
import com.http.HttpResult;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;

final class SdFormatTask
    implements Runnable
{
    final SdFormatClickListener parent;
    
    SdFormatTask(final SdFormatClickListener parent)
    {
        this.parent = parent;
    }
    
    public final void run()
    {
        boolean post = true;
        String url;
        // LTE builds use the format page under wxml/.
        if (AppUtils.environment == ProductModel.prod_LTE)
        {
            url = FileAct_Imi.currentUrl + "wxml/sd_format.xml";
        }
        else
        {
            url = FileAct_Imi.currentUrl + "sd_format.xml";
        }
        final HttpResult result = HttpClient.request(url, "", 120000);
        // Success needs status 0 and a <format>1</format> tag in the body; any other reply is
        // reported as failure.
        if (result.statusCode != 0 || result.body.indexOf("<format>1</format>") == -1)
        {
            post = false;
        }
        ((Activity)parent.owner.context).runOnUiThread(new SdFormatResultRunnable(this, post));
    }
}
