/*
 * Background thread that serves FileRequests from its queue. LIST_FILES requests list the local
 * directory at the request path, store the array as the result and rebuild the shared image-path
 * list. SEARCH requests are posted page by page to the remote search page. Each finished request
 * is dispatched back through its handler, and setResults must be called before any directory
 * listing succeeds.
 */
package com.sydalia.ui.file.imi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.openGl.TaskQueue;

public final class LocalFileWorker extends Thread {
	
	public TaskQueue queue = new TaskQueue();
	
	public ArrayList results;
	
	public final void setResults(ArrayList paths) {
		results = paths;
	}
	
	private static void runSearch(FileRequest item) {
		
		ArrayList searchResults = new ArrayList();
		// The path is read as '>' then the search folder, then ':' then the keyword; e.g.
		// "<Search>/music:abc" gives folder "/music" and keyword "abc". If either mark is missing
		// the method returns before dispatching, so no result task runs.
		int index = item.path.indexOf(":");
		if (index == -1) return;
		String keyword = item.path.substring(index + 1, item.path.length());
		
		index = item.path.indexOf(">");
		if (index == -1) return;
		String searchPath = item.path.substring(index + 1, item.path.indexOf(":"));
		
		try {
			int curPage = 0;
			while (true) {
        		HttpPost request = null;
        		if (AppUtils.environment == ProductModel.prod_LTE)
        			request = AppUtils.createHttpPost(FileAct_Imi.currentUrl + "wxml/sd_show_search.xml");
        		else
        			request = AppUtils.createHttpPost(FileAct_Imi.currentUrl + "sd_show_search.xml");
        		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        		nvps.add(new BasicNameValuePair("search", keyword));
	        	nvps.add(new BasicNameValuePair("page", Integer.toString(curPage)));
	        	nvps.add(new BasicNameValuePair("path", searchPath));
	        	request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
	        	HttpClient client = AppUtils.createDefaultHttpClient();
        		HttpResponse response = client.execute(request);
        		
        		if (response.getStatusLine().getStatusCode() == 200) {
        			String result = EntityUtils.toString(response.getEntity(), "UTF-8");
        			FileEntry[] list = AppUtils.parseFileListResponse(result);
        			
        			if (list == null) {
        				break;
        			}
        			searchResults.add(list);
        			// A full page of 100 entries means more may follow; e.g. 250 matches are read
        			// as pages 0, 1 and 2 holding 100, 100 and 50 entries.
        			if (list.length == 100) {
        				curPage++;
        			}
        			else {
        				break;
        			}
        		}
        		else {
        			// A failed page ends the listing with the pages read so far.
        			break;
        		}
			}
		}
		catch (Exception e) {
			// A network or parsing failure keeps the pages already collected, and they are still
			// dispatched.
			e.printStackTrace();
		}

		item.result = searchResults;
		item.dispatch();
	}
	
	@Override
	public final void run() {
		while (true) {
			// if no request, wait
			FileRequest item = null;
			// Waits on the queue monitor until an item arrives; the producer enqueues and notifies
			// under the same lock.
			synchronized (queue) {
				do {
					item = (FileRequest) queue.next(); 
					if (item == null) {
						try {
							queue.wait();
						}
						catch (InterruptedException e) {
							e.printStackTrace();
							Thread.currentThread().interrupt();
							break;
						}
					}
				} while (item == null);
			}
			
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			
			if (item.type == FileRequest.LIST_FILES) {
				// listFiles returns null for a missing path or a non-directory; the null is still
				// dispatched as the result, and the image list is then left untouched.
				File[] list = new File(item.path).listFiles();
				item.result = list;
				
				if (list != null) {
					results.clear();
					for (int fileCt = 0; fileCt < list.length; fileCt++) {
						File f = (File) list[fileCt];
						if (RemoteImageWorker.isImageFile(f.getName())) {
							results.add(f.getPath());
						}
					}
				}
				item.dispatch();
			}
			else if (item.type == FileRequest.SEARCH) {
				runSearch(item);
			}
		}
	}
}
