/*
 * Renames one remote file from a worker thread. It posts the entry's path, old name and new name
 * to an sd_rename.xml endpoint. It maps the reply to 1 (renamed), -1 (name taken) or 0 (failed)
 * and posts a RenameResultNotifier to the UI thread.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;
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

final class RenameFileTask implements Runnable {
	final RenameDialogCallback2 callback;
	private final FileEntry file;
	private final String newName;
	
	RenameFileTask(RenameDialogCallback2 outer, FileEntry f, String name) {
		callback = outer;
		file = f;
		newName = name;
	}
	
	@Override
	public final void run() {
		int result = -1;
		String url = "";
		// LTE builds put the page under wxml/; every other build uses the bare page name.
		if (AppUtils.environment == ProductModel.prod_LTE) {
			url = FileAct_Imi.currentUrl + "wxml/sd_rename.xml";
		} else {
			url = FileAct_Imi.currentUrl + "sd_rename.xml";
		}
		
		// The loop runs a single pass, and each break skips to the UI post with the result set so
		// far.
		do {
			try {
				HttpPost httpPost = AppUtils.createHttpPost(url);
				List <NameValuePair> params = new ArrayList <NameValuePair>();
				params.add(new BasicNameValuePair("path", file.filePath));
				params.add(new BasicNameValuePair("old_name", file.fileName));
				params.add(new BasicNameValuePair("new_name", newName));
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity httpEntity = response.getEntity();
					String content = EntityUtils.toString(httpEntity);
					// The rename marker is tested before the exist marker, so it wins when both
					// appear.
					int index = content.indexOf("<rename>1</rename>");
					if (index != -1) {
						result = 1;
						break;
					}
					index = content.indexOf("<exist>1</exist>");
					if (index != -1) {
						result = -1;
						break;
					}
					
					result = 0;
					break;
				}
				// A non-200 status and any thrown exception both end as 0.
				result = 0;
			} catch (Exception e) {
				e.printStackTrace();
				result = 0;
			}
		} while (false);
		
		((Activity) callback.operation.context).runOnUiThread(new RenameResultNotifier(this, result));
	}
	
}
