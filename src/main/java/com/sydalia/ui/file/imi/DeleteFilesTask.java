/*
 * Deletes the selected remote files in batches through an sd_del.xml endpoint, running on a worker
 * thread. Each batch of up to five entries becomes one form post with numbered path and file
 * fields, and the reply must hold one success marker per file. The first failing batch stops the
 * loop, and the overall outcome is posted to the UI thread as a DeleteResultNotifier.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import net.miStudy.fexplorer.FileEntry;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;

final class DeleteFilesTask implements Runnable {
	final DeleteConfirmCallback confirm;
	private final ArrayList files;
	
	DeleteFilesTask(DeleteConfirmCallback outer, ArrayList files) {
		confirm = outer;
		this.files = files;
	}
	
	@Override
	public final void run() {
		// Starts true, so an empty list reports success: it makes one pass with an empty batch and
		// breaks at once.
		boolean success = true;
		String url = "";
		if (AppUtils.environment == ProductModel.prod_LTE) {
			url = FileAct_Imi.currentUrl + "wxml/sd_del.xml";
		} else {
			url = FileAct_Imi.currentUrl + "sd_del.xml";
		}
		
		// Files are deleted in batches of at most five per request
		for (int i=0; i<files.size()/5+1; i++) {
			// Worked example: 12 files give 12/5+1 = 3 passes, taking indices 0–4, then 5–9
			// through the full-batch branch, then 10–11 through the tail loop. With 10 files the
			// third pass finds nothing and breaks on the empty check.
			ArrayList list = new ArrayList();
			if (files.size() >= (5*i + 5)) {	//not last
				list.add(((FileEntry)files.get(i*5)));
				list.add((FileEntry)files.get(i*5 + 1));
				list.add((FileEntry)files.get(i*5 + 2));
				list.add((FileEntry)files.get(i*5 + 3));
				list.add((FileEntry)files.get(i*5 + 4));
			} else {
				for (int j=i*5; j<files.size(); j++) {
					list.add(((FileEntry)files.get(j)));
				}
			}
			if (list.isEmpty()) {
				break;
			}
			
			HttpPost httpPost;
			DefaultHttpClient httpClient = null;
			try {
				httpPost = AppUtils.createHttpPost(url);
				List <NameValuePair> params = new ArrayList <NameValuePair>();
				// The j-th entry of the batch is sent as path{j+1} and file{j+1}, so a batch of
				// three posts path1/file1 through path3/file3.
				for (int j=0; j<list.size(); j++) {
					FileEntry file = (FileEntry)list.get(j);
					if (j == 0) {
						params.add(new BasicNameValuePair("path1", file.filePath));
						params.add(new BasicNameValuePair("file1", file.fileName));
					} else if (j == 1) {
						params.add(new BasicNameValuePair("path2", file.filePath));
						params.add(new BasicNameValuePair("file2", file.fileName));
					} else if (j == 2) {
						params.add(new BasicNameValuePair("path3", file.filePath));
						params.add(new BasicNameValuePair("file3", file.fileName));
					} else if (j == 3) {
						params.add(new BasicNameValuePair("path4", file.filePath));
						params.add(new BasicNameValuePair("file4", file.fileName));
					} else if (j == 4) {
						params.add(new BasicNameValuePair("path5", file.filePath));
						params.add(new BasicNameValuePair("file5", file.fileName));
					} else if (j == 5) {
						params.add(new BasicNameValuePair("path6", file.filePath));
						params.add(new BasicNameValuePair("file6", file.fileName));
					}
				}
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				
				httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity httpEntity = response.getEntity();
					String content = EntityUtils.toString(httpEntity);
					int index = -1;
					
					// Every file of the batch needs its own success marker
					for (int j=0; j<list.size(); j++) {
						if (j == 0) {
							index = content.indexOf("<del>1</del>");
						} else {
							// Each search starts just past the previous hit, so three files need
							// three distinct <del>1</del> markers. A reply with only two leaves
							// index at -1 and the batch fails.
							index = content.indexOf("<del>1</del>", index + 1);
						}
						if (index == -1) {
							break;
						}
					}
					
					if (index != -1) {
						success = true;
					} else {
						success = false;
					}
				} else {
					success = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				success = false;
			} finally {
				if (httpClient != null) {
					// A client is built for each batch, and its connection manager is shut down
					// whether the request succeeded or threw.
					httpClient.getConnectionManager().shutdown();
				}
			}
			// Batches after a failure are never sent, so the files in them are left untouched.
			if (success == false) {
				break;
			}
		}
		((Activity) confirm.operation.context).runOnUiThread(new DeleteResultNotifier(this, success));
	}
	
}
