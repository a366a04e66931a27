/*
 * Lists one HTTP folder by posting its path to sd_show_curr.xml under the base URL and turning the
 * parsed reply into HTTP_FILE nodes. It runs on a thread started by FileNode.listFiles2 and writes
 * only into the caller's results list, which the caller reads after join.
 */
package com.sydalia.ui.file;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class HttpListTask implements Runnable {
    /**
     * Shared with the caller; it ends up holding FileNode items on success, or the String "Fail"
     * after an exception.
     */
    private final ArrayList results;
    private final FileEntry entry;

    final FileNode owner;

    HttpListTask(FileNode owner, FileEntry entry, ArrayList results) {
        this.owner = owner;
        this.entry = entry;
        this.results = results;
    }

 @Override
 public final void run() {
  String route;
  if(AppUtils.environment == ProductModel.prod_LTE) {
   route = MainActivity.getBaseUrl() + "wxml/sd_show_curr.xml";
  }
  else {
   route = MainActivity.getBaseUrl() + "sd_show_curr.xml";
  }

  try {
      HttpPost httpost = AppUtils.createHttpPost(route);
      List params = new ArrayList();
      String path;
      // An absolute entry path must start with the base URL plus "sd", because that prefix is cut
      // by length: with base URL B, B + "sd/music" gives "/music". Otherwise path and name are
      // joined, e.g. the MIFI root's "sd" gives "sd".
      if (entry.path.startsWith("http://")) {
          path = (MainActivity.getBaseUrl() + "sd");
          path = entry.path.substring(path.length());
      } else {
          path = entry.path + entry.name;
      }
      // The request always ends in a separator, so "/music" is sent as "/music/".
      if (!path.endsWith(File.separator)) {
          path = path + File.separator;
      }
      params.add(new BasicNameValuePair("path", path));
      params.add(new BasicNameValuePair("page", "0"));
      params.add(new BasicNameValuePair("filter", "" + 255));
      httpost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
      HttpClient client = AppUtils.createDefaultHttpClient();
      HttpResponse response = client.execute(httpost);
      // A non-200 status adds nothing, which the caller reads as an empty folder.
      if (response.getStatusLine().getStatusCode() == 200) {
          String content;
          content = EntityUtils.toString(response.getEntity(), "UTF-8");
          FileEntry[] items = AppUtils.parseFileListResponse(content);
          for (int i = 0; i < items.length; i++) {
              FileNode node = new FileNode(FileSourceType.HTTP_FILE, items[i]);
              results.add(node);
          }
      }
  } catch (Exception e) {
      // listFiles2 turns a non-FileNode first element such as this marker into null.
      results.add("Fail");
      e.printStackTrace();
  }
 }
}
