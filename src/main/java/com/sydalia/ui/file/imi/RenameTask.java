/*
 * Runs off the UI thread and always finishes by posting a RenameResultTask with its code. Entries
 * whose sourceType is not 2 are renamed on the phone's file system. The rest are sent as a form
 * POST to the device, whose XML reply decides the code.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;

import java.util.ArrayList;
import java.util.List;

import net.miStudy.fexplorer.FileEntry;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Renames a local entry on the phone, or posts the rename to the device. The results are 1 for
 * renamed, 0 for failed and -1 for a name that already exists.
 */
final class RenameTask implements Runnable {
    private final FileEntry item;
    private final String newName;
    final RenameCallback owner;

    RenameTask(RenameCallback callback, FileEntry entry, String s) {
        this.owner = callback;
        this.item = entry;
        this.newName = s;
    }

    @Override
    public final void run() {
        if (this.item.sourceType != 2) {
            // A row of the phone's own files (modes 3 and 5) is renamed on the phone.
            java.io.File file = new java.io.File(this.item.filePath);
            // The new file sits in the same folder; an existing target gives -1 without trying,
            // and renameTo's result gives 1 or 0.
            java.io.File renamed = new java.io.File(file.getParentFile(), this.newName);
            int result = renamed.exists() ? -1 : (file.renameTo(renamed) ? 1 : 0);
            ((Activity) this.owner.owner.context).runOnUiThread(new RenameResultTask(this, result));
            return;
        }
        String url = null;
        // The LTE product model uses the endpoint under "wxml/".
        if (AppUtils.environment == ProductModel.prod_LTE) {
            url = FileAct_Imi.currentUrl + "wxml/sd_rename.xml";
        } else {
            url = FileAct_Imi.currentUrl + "sd_rename.xml";
        }

        // -1 stays when the new name already exists
        int tip_id = -1;
        try {
            HttpPost httppost = AppUtils.createHttpPost(url);
            List params = new ArrayList();
            // The form carries the entry's filePath, its current name and the new name, UTF-8
            // encoded.
            params.add(new BasicNameValuePair("path", this.item.filePath));
            params.add(new BasicNameValuePair("old_name", this.item.fileName));
            params.add(new BasicNameValuePair("new_name", this.newName));
            httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse httpresponse = new DefaultHttpClient().execute(httppost);
            if (httpresponse.getStatusLine().getStatusCode() == 200) {
                String result = EntityUtils.toString(httpresponse.getEntity());
                // A 200 reply with "<rename>1</rename>" means renamed; without it,
                // "<exist>1</exist>" keeps -1, and any other body gives 0.
                if (result.indexOf("<rename>1</rename>") != -1) {
                    tip_id = 1;
                }
                else if (result.indexOf("<exist>1</exist>") == -1) {
                    tip_id = 0;
                }
            }
            else {
                // A non-200 status, like any exception below, counts as failure.
                tip_id = 0;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            tip_id = 0;
        }

        ((Activity) this.owner.owner.context).runOnUiThread(new RenameResultTask(this, tip_id));
    }
}
