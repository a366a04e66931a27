/*
 * Background job that asks the server to delete the file at a saved position in the switcher's
 * files. It splits that path at its last slash into folder and name, posts them as path1 and file1
 * to the sd_del endpoint under FileAct_Imi.currentUrl, and sends the result to the UI thread as a
 * ServerDeleteResultRunnable.
 */
package com.sydalia.ui.PIC;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.file.imi.FileAct_Imi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class ServerDeleteTask implements Runnable {
	final DeleteDialogCallback owner;
	private final int position;
	
	ServerDeleteTask(DeleteDialogCallback owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void run() {
		boolean success;
		// files is read on this worker thread, at the index captured when the dialog was answered.
		String path = (String) this.owner.owner.files.get(this.position);
		String url;
		// prod_LTE adds a wxml/ prefix to the endpoint, as in LocalDeleteTask.
		if(AppUtils.environment == ProductModel.prod_LTE){
			url = new StringBuilder(String.valueOf(FileAct_Imi.currentUrl)).append("wxml/sd_del.xml").toString();
		}else{
			url = new StringBuilder(String.valueOf(FileAct_Imi.currentUrl)).append("sd_del.xml").toString();
			
		}
		// For example, /DCIM/a.jpg splits into the folder /DCIM/, with its trailing slash kept,
		// and the file name a.jpg.
		int endIdx = path.lastIndexOf((int) '/');
		// A path with no slash sends nothing and posts no result runnable.
		if (endIdx != -1) {
			String filename = path.substring(endIdx + 1);
			String folderUrl = path.substring(0, endIdx + 1);
			try {
				HttpPost request = AppUtils.createHttpPost(url);
				List postData = new ArrayList();
				postData.add(new BasicNameValuePair("path1", folderUrl));
				postData.add(new BasicNameValuePair("file1", filename));
				request.setEntity(new UrlEncodedFormEntity(postData, "UTF-8"));
				HttpResponse response = AppUtils.createDefaultHttpClient().execute(request);
				if (response.getStatusLine().getStatusCode() != 200) {
					success = false;
				} else {
					// Success needs HTTP 200 and a body containing <del>1</del>. Any exception
					// counts as failure.
					success = EntityUtils.toString(response.getEntity()).indexOf("<del>1</del>") != -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				success = false;
			}

			// The full path is passed on so the result runnable can rebuild the cache key.
			this.owner.owner.runOnUiThread(new ServerDeleteResultRunnable(this, success, this.position, path));
		}
	}
}
