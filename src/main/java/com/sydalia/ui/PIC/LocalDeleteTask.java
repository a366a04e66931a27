/*
 * Background job that asks the device's web server to delete one file, then hands the result to
 * the UI thread. If no base URL is set, it posts LocalDeleteFailedRunnable and stops. Otherwise it
 * posts path1 and file1 form fields to the sd_del endpoint and reports the result through
 * LocalDeleteResultRunnable.
 */
package com.sydalia.ui.PIC;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class LocalDeleteTask implements Runnable {
	final DeleteDialogCallback owner;
	private final FileNode item;
	private final int position;
	
	LocalDeleteTask(DeleteDialogCallback owner, FileNode node, int position) {
		this.owner = owner;
		this.item = node;
		this.position = position;
	}
	
	@Override
	public final void run() {
		boolean success;
		
		if (MainActivity.isBaseUrlUnset()) {
			owner.owner.runOnUiThread(new LocalDeleteFailedRunnable(this));
			return;
		}
		
		FileEntry fileInfo = (FileEntry) this.item.target;
		// In the prod_LTE environment the endpoint gains a wxml/ prefix. A base B gives B +
		// wxml/sd_del.xml there, and B + sd_del.xml elsewhere.
		String url = new StringBuilder(String.valueOf(MainActivity.getBaseUrl())).append(AppUtils.environment == ProductModel.prod_LTE ? "wxml/sd_del.xml" : "sd_del.xml").toString();

		try {
			HttpPost request = AppUtils.createHttpPost(url);
			List postData = new ArrayList();
			// The folder and the file name are sent as separate fields, both taken from the node's
			// FileEntry target.
			postData.add(new BasicNameValuePair("path1", fileInfo.path));
			postData.add(new BasicNameValuePair("file1", fileInfo.name));
			
			request.setEntity(new UrlEncodedFormEntity(postData, "UTF-8"));
			HttpResponse response = AppUtils.createDefaultHttpClient().execute(request);
			// Success needs both HTTP 200 and a body containing the literal <del>1</del>. Any
			// other status or body counts as failure.
			if (response.getStatusLine().getStatusCode() != 200) {
				success = false;
			} else {
				success = EntityUtils.toString(response.getEntity()).indexOf("<del>1</del>") != -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		
		// Posted in both outcomes, because dialog dismissal happens in the result runnable.
		this.owner.owner.runOnUiThread(new LocalDeleteResultRunnable(this, success, this.position, fileInfo));
	}
	
}
