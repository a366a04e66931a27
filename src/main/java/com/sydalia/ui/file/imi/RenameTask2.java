/*
 * Runs on the worker thread that RenameDialogCallback starts. Entries of source type 2 are renamed
 * on the device over HTTP and all others as files beside the original, and every path ends by
 * posting one RenameResultRunnable with the code.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;

import java.util.ArrayList;
import java.util.List;

import net.miStudy.fexplorer.FileEntry;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Worker that renames a local picture, or posts path, old_name and new_name to the device's rename
 * page, and reports 1, 0 or -1 to the UI thread.
 */
final class RenameTask2 implements Runnable {

    final RenameDialogCallback parent;
    private final FileEntry item;
    private final String newName;

    RenameTask2(final RenameDialogCallback parent, final FileEntry item, final String newName) {
        this.parent = parent;
        this.item = item;
        this.newName = newName;
    }

    @Override
    public final void run() {
        if (item.sourceType != 2) {
            // A picture of the local cache (mode 4) is renamed on the phone.
            java.io.File file = new java.io.File(item.filePath);
            // The renamed file stays in the same folder, so only the last path part changes, e.g.
            // /a/b/x.jpg renamed to y.jpg gives /a/b/y.jpg.
            java.io.File renamed = new java.io.File(file.getParentFile(), newName);
            // An existing target gives -1 before any rename is tried; otherwise the boolean from
            // renameTo decides between 1 and 0.
            int result = renamed.exists() ? -1 : (file.renameTo(renamed) ? 1 : 0);
            ((Activity) parent.owner.context).runOnUiThread(new RenameResultRunnable(this, result));
            return;
        }
        String url = FileAct_Imi.currentUrl + "sd_rename.xml";
        // LTE builds keep the rename page under wxml/.
        if (AppUtils.environment == ProductModel.prod_LTE) {
            url = FileAct_Imi.currentUrl + "wxml/sd_rename.xml";
        }
        // 1 = renamed, 0 = failed, -1 = a file with the new name already exists
        int result = 0;
        try {
            final HttpPost httpPost = AppUtils.createHttpPost(url);
            final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("path", item.filePath));
            nameValuePairs.add(new BasicNameValuePair("old_name", item.fileName));
            nameValuePairs.add(new BasicNameValuePair("new_name", newName));
            // Fields are sent form-encoded as UTF-8 so that names outside ASCII keep their
            // characters.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            final HttpResponse execute = new DefaultHttpClient().execute(httpPost);
            result = 0;
            // Only an HTTP 200 reply is read; any other status keeps the result at 0.
            if (execute.getStatusLine().getStatusCode() == 200) {
                final String string = EntityUtils.toString(execute.getEntity());
                // A rename flag of 1 wins over the exist flag; without it, <exist>1</exist> turns
                // the result into -1, as for a body holding <rename>0</rename><exist>1</exist>.
                if (string.indexOf("<rename>1</rename>") != -1) {
                    result = 1;
                } else {
                    result = 0;
                    if (string.indexOf("<exist>1</exist>") != -1) {
                        result = -1;
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception leaves the result at 0, so the UI still gets a failure report.
            ex.printStackTrace();
        }
        ((Activity) parent.owner.context).runOnUiThread(new RenameResultRunnable(this, result));
    }
}
