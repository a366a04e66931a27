/*
 * Creates a folder on the device's SD card over HTTP from a worker thread. It posts the current
 * path and the new name to an sd_new.xml endpoint and scans the reply for result markers. It then
 * posts a CreateFolderResultNotifier carrying 1, 0 or -1 to the activity's UI thread.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class CreateFolderTask implements Runnable {
	final NewFolderDialogCallback creator;
	private final String folderName;
	
	CreateFolderTask(NewFolderDialogCallback outer, String name) {
		creator = outer;
		folderName = name;
	}
	
	@Override
	public final void run() {
		// 1: created, 0: failed, -1: folder already exists
		int result = -1;
		String url = "";
		// The LTE product serves its pages under a wxml/ prefix; every other environment uses the
		// bare page name, and both are appended to FileAct_Imi.currentUrl.
		if (AppUtils.environment == ProductModel.prod_LTE) {
			url = FileAct_Imi.currentUrl + "wxml/sd_new.xml";
		} else {
			url = FileAct_Imi.currentUrl + "sd_new.xml";
		}
		
		// The do/while(false) runs once, and each break jumps straight to the UI post with the
		// result chosen so far.
		do {
			try {
				HttpPost httpPost = AppUtils.createHttpPost(url);
				List <NameValuePair> params = new ArrayList <NameValuePair>();
				String path = RemoteImageWorker.buildSdPath(creator.operation.currentPath);
				params.add(new BasicNameValuePair("path", path));
				params.add(new BasicNameValuePair("name", folderName));
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = httpClient.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity httpEntity = response.getEntity();
					String content = EntityUtils.toString(httpEntity);
					// The success marker is checked first, so a reply that carries both markers
					// counts as created.
					int index = content.indexOf("<new>1</new>");
					if (index != -1) {
						result = 1;
						break;
					}
					index = content.indexOf("<exist>1</exist>");
					if (index != -1) {
						// Leaving here keeps the initial -1, which the notifier reports as an
						// already existing folder.
						break;
					}
					
					result = 0;
					break;
				}
				// A status other than 200 ends as failure, and so does any exception thrown below.
				result = 0;
			} catch (Exception e) {
				e.printStackTrace();
				result = 0;
			}
		} while (false);
		
		((Activity) creator.operation.context).runOnUiThread(new CreateFolderResultNotifier(this, result));
	}
}
