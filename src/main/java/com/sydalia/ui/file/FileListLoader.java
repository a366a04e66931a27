/*
 * Sends the same folder-listing POST as the callback variant, but wraps each parsed FileEntry in a
 * FileNode of type HTTP_FILE before appending it to the caller's list. A non-200 status or any
 * exception appends the string "Fail" instead. There is no completion callback, so the caller has
 * to detect completion some other way, such as joining the thread.
 */
package com.sydalia.ui.file;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class FileListLoader implements Runnable {
    private final FileEntry source;
    /**
     * Shared with the caller and only appended to. It receives FileNode objects or a "Fail"
     * string.
     */
    private final ArrayList results;
    final FileNode owner;

    FileListLoader(FileNode owner, FileEntry source, ArrayList results) {
        this.owner = owner;
        this.source = source;
        this.results = results;
    }

    @Override
    public final void run() {
        try {
            HttpPost post = AppUtils.createHttpPost(MainActivity.getBaseUrl()
                    + (AppUtils.environment == ProductModel.prod_LTE ? "wxml/" : "") + "sd_show_curr.xml");
            List params = new ArrayList();
            String path;
            if (this.source.path.startsWith("http://")) {
                String prefix = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append("sd").toString();
                path = this.source.path.substring(prefix.length());
            } else {
                path = new StringBuilder(String.valueOf(this.source.path)).append(this.source.name).toString();
            }
            // Appends the separator only when it is missing, so the server always receives a
            // folder path ending in one.
            if (!path.endsWith(File.separator)) {
                path = new StringBuilder(String.valueOf(path)).append(File.separator).toString();
            }
            params.add(new BasicNameValuePair("path", path));
            params.add(new BasicNameValuePair("page", "0"));
            params.add(new BasicNameValuePair("filter", "255"));
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = AppUtils.createDefaultHttpClient().execute(post);
            if (response.getStatusLine().getStatusCode() == 200) {
                FileEntry[] entries = AppUtils.parseFileListResponse(EntityUtils.toString(response.getEntity(), "UTF-8"));
                int i = 0;
                while (i < entries.length) {
                    // Every entry is wrapped with the HTTP_FILE source type.
                    FileNode node = new FileNode(FileSourceType.HTTP_FILE, entries[i]);
                    this.results.add(node);
                    i++;
                }
            } else {
                this.results.add("Fail");
            }
        } catch (Exception e) {
            this.results.add("Fail");
            e.printStackTrace();
        }
    }
}
