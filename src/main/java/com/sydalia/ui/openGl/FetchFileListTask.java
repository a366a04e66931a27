/*
 * Downloads the server's file listing for the root path page by page, merges the pages into one
 * array sorted by FileNameComparator, and queues ApplyFileListTask on the GL view's event queue.
 * If no page was fetched, a failure toast is posted to the UI thread instead. If the base URL is
 * unset, nothing happens.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.file.FileEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class FetchFileListTask implements Runnable {
    FetchFileListTask(ListRenderer galleryScene) {
        this.owner = galleryScene;
    }

    @Override
    public final void run() {
        if (!MainActivity.isBaseUrlUnset()) {
            String url = AppUtils.environment == ProductModel.prod_LTE ? MainActivity.getBaseUrl() + "wxml/" + "sd_show_curr.xml" : MainActivity.getBaseUrl() + "sd_show_curr.xml";
            ArrayList<FileEntry[]> fileLists = new ArrayList();
            int page = 0;
            int count = 0;
            try {
                // Requests pages 0, 1, 2 and so on until the parser returns null or a page holds a
                // count other than 100. For example, 250 files come back as 100, 100 and 50, and
                // paging stops after page 2. Exactly 200 files needs a third request to see a
                // short page.
                while (true) {
                    HttpPost post = AppUtils.createHttpPost(url);
                    List<NameValuePair> nameValuePairs = new ArrayList();
                    String curePath = File.separator;
                    nameValuePairs.add(new BasicNameValuePair("path", curePath));
                    nameValuePairs.add(new BasicNameValuePair("page", Integer.toString(page)));
                    nameValuePairs.add(new BasicNameValuePair("filter", "1"));
                    post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                    HttpResponse response = AppUtils.createDefaultHttpClient().execute(post);
                    // A non-200 reply ends the listing with the pages fetched so far.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        FileEntry[] entries = AppUtils.parseFileListResponse(EntityUtils.toString(response.getEntity(), "UTF-8"));
                        if (entries == null) {
                            break;
                        }
                        count += entries.length;
                        fileLists.add(entries);
                        if (entries.length != 100) {
                            break;
                        }
                    } else {
                        break;
                    }
                    page++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!fileLists.isEmpty()) {
                int pos;
                FileEntry[] entries = new FileEntry[count];
                // count held the total size. It is reset here and reused as the write offset while
                // the pages are copied in order.
                count = 0;
                for (pos = 0; pos < fileLists.size(); pos++) {
                    FileEntry[] list = (FileEntry[]) fileLists.get(pos);
                    System.arraycopy(list, 0, entries, count, list.length);
                    count += list.length;
                }
                Arrays.sort(entries, new FileNameComparator(this.owner));
                this.owner.glView.queueEvent(new ApplyFileListTask(this, entries));
                return;
            }
            ((Activity) this.owner.context).runOnUiThread(new ListFailedToastTask(this));
        }
    }

    final ListRenderer owner;
}
