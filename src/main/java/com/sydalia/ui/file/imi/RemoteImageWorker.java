/*
 * Background thread that serves FileRequests from its queue by posting forms to XML pages under
 * FileAct_Imi.currentUrl and reading the answers page by page. LIST_FILES requests list a folder
 * or a category label, and SEARCH requests send a keyword. The result is a list of FileEntry
 * pages, or for a listing an error code string when a login page or a no-internet status comes
 * back. After each request that gathered pages, the shared results list is cleared and refilled
 * with image paths before the request is dispatched to its handler's thread.
 */
package com.sydalia.ui.file.imi;

import com.sydalia.ui.Main.App;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.openGl.TaskQueue;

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

public final class RemoteImageWorker extends Thread {
	
	/**
	 * Guarded by its own monitor: the fragment enqueues and notifies under it, and run takes items
	 * and waits under it.
	 */
	public TaskQueue queue = new TaskQueue();
	
	/**
	 * Set through setResults before the first request is queued; each request that returns pages
	 * replaces its contents with image paths.
	 */
	public ArrayList results;
	
	public final void setResults(ArrayList paths) {
		results = paths;
	}
	
	private void runSearch(FileRequest item) {

		ArrayList searchResults = new ArrayList();
		// The path is read as '>' then the search folder, then ':' then the keyword; e.g.
		// "<Search>/music:abc" gives folder "/music" and keyword "abc". If either mark is missing
		// the method returns without dispatching.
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
        			// A full page of 100 entries means more may follow; e.g. 250 matches take
        			// three requests, for pages 0, 1 and 2.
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
			// A network or parsing failure keeps the pages already collected and still dispatches
			// them.
			e.printStackTrace();
		}

		// The image list is replaced only when at least one page came back, so an empty or failed
		// search keeps the previous image paths.
		if (!searchResults.isEmpty()) {
			results.clear();
			// For the "<All Image>" path every entry is added, without the extension check or the
			// null-name stop used below.
			if (item.path.equals("<All Image>")) {
				for (int pageItr = 0; pageItr < searchResults.size(); pageItr++) {
					FileEntry[] items = (FileEntry[]) searchResults.get(pageItr);
					for (int itemItr = 0; itemItr < items.length; itemItr++) {
						FileEntry entry = items[itemItr];
						results.add(entry.path + entry.name);
					}
				}
			}
			else {
				for (int pageItr = 0; pageItr < searchResults.size(); pageItr++) {
					FileEntry[] items = (FileEntry[]) searchResults.get(pageItr);
					for (int itemItr = 0; itemItr < items.length; itemItr++) {
						FileEntry entry = items[itemItr];
						// A null name ends the scan of the current page only; later pages are
						// still read.
						if (entry.name == null) {
							break;
						}
						// only add image path
						if (isImageFile(entry.name)) {
							results.add(entry.path + entry.name);
						}
					}
				}
			}
		}
		item.result = searchResults;
		item.dispatch();
	}
	
	// get all the images path in the sd folder
	@Override
	public final void run() {
		while (true) {
			// if no request, wait
			FileRequest item = null;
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
				// files from http request
				ArrayList searchResults = new ArrayList();
				
				String path = "/";
				String type = "";
				boolean needLogin = false;
				boolean noIntParam = false;
				// http URLs become an sd-relative folder with filter 255; the known category
				// labels list from the root with their own filter value, and any other path sends
				// an empty filter.
				if (item.path.startsWith("http://")) {
					path = buildSdPath(item.path);
					type = "255";
				}
				else {
					path = "/";
					if (item.path.equals(App.allImagesLabel)) {
						type = "1";
					}
					else if (item.path.equals(App.allAudiosLabel)) {
						type = "2";
					}
					else if (item.path.equals(App.allVideosLabel)) {
						type = "4";
					}
					else if (item.path.equals(App.allDocumentsLabel)) {
						type = "8";
					}
					else if (item.path.equals(App.allPackagesLabel)) {
						type = "16";
					}
				}
				
				try {
					int curPage = 0;
		        	while (true) {
		        		HttpPost request = null;
		        		if (AppUtils.environment == ProductModel.prod_LTE)
		        			request = AppUtils.createHttpPost(FileAct_Imi.currentUrl + "wxml/sd_show_curr.xml");
		        		else
		        			request = AppUtils.createHttpPost(FileAct_Imi.currentUrl + "sd_show_curr.xml");
		        		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			        	nvps.add(new BasicNameValuePair("path", path));
			        	nvps.add(new BasicNameValuePair("page", Integer.toString(curPage)));
			        	nvps.add(new BasicNameValuePair("filter", type));
			        	request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			        	HttpClient client = AppUtils.createDefaultHttpClient();
		        		HttpResponse response = client.execute(request);
		        		
		        		if (response.getStatusLine().getStatusCode() == 200) {
		        			// Each page is checked in order: a login page stops with needLogin, an
		        			// sd_st of "4" stops with noIntParam, and otherwise the page's tcap
		        			// and free values are stored and its entries parsed.
		        			String result = EntityUtils.toString(response.getEntity(), "UTF-8");
		        			
		        			// show login if have login html page
		        			if (AppUtils.isSdLoginPage(result)) {
		        				needLogin = true;
		        				break;
		        			}
		        			
		        			String sdSt = AppUtils.extractXmlTagValue(result, "sd_st");
			        		if (sdSt != null) {
			        			if (sdSt.equals("4")) {
			        				noIntParam = true;
			        				break;
			        			}
			        		}
			        		
			        		// These static fields are overwritten by every page, so after a
			        		// multi-page listing they hold the last page's values.
			        		FileAct_Imi.emptyStr = AppUtils.extractTagValue(result, "<tcap>", "</tcap>");
				        	FileAct_Imi.emptyPath = AppUtils.extractTagValue(result, "<free>", "</free>");
		        			FileEntry[] list = AppUtils.parseFileListResponse(result);
		        			
		        			if (list == null) {
		        				break;
		        			}
		        			searchResults.add(list);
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
					e.printStackTrace();
				}

				// needLogin takes precedence over noIntParam, and either one replaces the page
				// list with a code string that ResultHandlerRunnable turns into a dialog.
				if (needLogin) {
					item.result = "SD_NEED_LOGIN";
				}
				else if (noIntParam) {
					item.result = "ADMIN_FROM_WAN_OK_BUT_INT_NO";
				}
				else {
					item.result = searchResults;
				}
				
				// get all the images path in the sd folders
				if (!searchResults.isEmpty()) {
					// Runs whenever pages were collected, even if the result became an error code,
					// because a stop flag can be raised after earlier pages were read.
					results.clear();
					
					if (item.path.equals("<All Image>")) {
						for (int pageItr = 0; pageItr < searchResults.size(); pageItr++) {
							FileEntry[] items = (FileEntry[]) searchResults.get(pageItr);
							for (int itemItr = 0; itemItr < items.length; itemItr++) {
								FileEntry entry = items[itemItr];
								results.add(entry.path + entry.name);
							}
						}
					}
					else {
						for (int pageItr = 0; pageItr < searchResults.size(); pageItr++) {
							FileEntry[] items = (FileEntry[]) searchResults.get(pageItr);
							for (int itemItr = 0; itemItr < items.length; itemItr++) {
								FileEntry entry = items[itemItr];
								if (entry.name == null) {
									break;
								}
								// add the pics full path
								if (isImageFile(entry.name)) {
									results.add(entry.path + entry.name);
								}
							}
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
	
	public static boolean isImageFile(String filename) {
		
		// Case-insensitive extension test; e.g. "IMG.JPG" matches but "photo.jpg.txt" does not.
		String filenameLowCase = filename.toLowerCase();
		return (filenameLowCase.endsWith(".jpg") 
				|| filenameLowCase.endsWith(".jpeg") 
				|| filenameLowCase.endsWith(".gif") 
				|| filenameLowCase.endsWith(".png")
				|| filenameLowCase.endsWith(".bmp")
				|| filenameLowCase.endsWith(".wbmp")) 
				? true : false;
	}
	
	public static String buildSdPath(String httpPath) {
		String sdPath = "";
		
		int start = 0;
		int end = -1;
		start = httpPath.indexOf("//");
        if (start != -1) {
        	// skip past the characters we were searching for
        	start += 2;
        	end = httpPath.indexOf("/sd", start);
        }
        
        if (end != -1) {
        	end += 3;
        	sdPath = httpPath.substring(end, httpPath.length());
        }
        
        return sdPath.endsWith(File.separator) ? sdPath : sdPath + File.separator;
	}
}
