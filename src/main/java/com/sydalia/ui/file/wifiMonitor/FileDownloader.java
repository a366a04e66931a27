/*
 * Copies files and folders from the device's web file server into the external download folder and
 * reports through a DownloadCallback. downloadAll walks the selected entries and calls the
 * recursive downloadItem. That method lists a folder's contents page by page over HTTP POST or
 * streams a single file over an HttpURLConnection. Both share two IntHolders: a status (0 ok, -1
 * error, 1 cancelled) that stops further work once it is nonzero, and a success counter. Each
 * local path is checked to resolve inside the download folder before it is used.
 */
package com.sydalia.ui.file.wifiMonitor;

import android.net.Uri;
import android.os.Environment;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.ProductModel;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.xl.in.xlgo.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.FileEntry;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class FileDownloader {
    /**
     * Computed once when the class loads, from the external storage root.
     */
    public final static String downloadDir = 
            Environment.getExternalStorageDirectory().toString() + "/download"; 

	/**
	 * Stops at the first item that fails or is cancelled. onStatus(0) and onFinished are called
	 * only when every item succeeded; after a failure the callback has already had onStatus with
	 * -1 or 1. Returns the count of files written, which can be nonzero even after a failure.
	 */
	public static int downloadAll(ArrayList fileList, DownloadCallback callback) {
		ensureDownloadDir();

		IntHolder ret = new IntHolder();
		IntHolder nSuccess = new IntHolder();
		nSuccess.value = 0;
		ret.value = 0;
		
		for(int i = 0; i< fileList.size();i++) {
			FileEntry f = (FileEntry)fileList.get(i);
			
			String sPath = FileDownloader.downloadDir + File.separator;
			final File path = new File(sPath);
			if (!path.exists()) {
				path.mkdirs();
			}
			if (!downloadItem(f, sPath, callback, ret, nSuccess)) {
				break;
			}

		}

		if (ret.value == 0) {
			callback.onStatus(ret.value);
			callback.onFinished(ret.value, nSuccess.value);
		}
		return nSuccess.value;
	}

	/**
	 * Picks the largest unit the size reaches: 1536 gives "1.50 KB" and 5242880 gives "5.00 MB".
	 * The decimal mark follows the default locale.
	 */
	private static String formatSize(long fileSize) {
		if (fileSize < 1024) {
			return String.format(Locale.getDefault(), "%1$.2f B", (float)fileSize);    
		} else if (fileSize < 1024 * 1024) {    
			return String.format(Locale.getDefault(), "%1$.2f KB", (float)fileSize / 1024);
		} else if (fileSize < 1024 * 1024 * 1024){ 
			return String.format(Locale.getDefault(), "%1$.2f MB", (float)fileSize / (1024 * 1024));
		} else {    
			return String.format(Locale.getDefault(), "%1$.2f GB", (float)fileSize / (1024 * 1024 * 1024)); 
		}    
	}
	
	private static void ensureDownloadDir() {
		File dir = new File(downloadDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
	
	/**
	 * Resolves .. and links, then requires the base plus a separator as a prefix. This refuses
	 * both the download folder itself and any path that escapes it. An IOException also counts as
	 * outside.
	 */
	private static boolean isInsideDownloadDir(File target) {
		try {
			String base = new File(downloadDir).getCanonicalPath();
			return target.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * For a folder, it creates the matching local subfolder, collects the remote listing, then
	 * recurses into each child with that subfolder as sPath. For a file, it streams the data to
	 * sPath and counts it. Returns whether this item and everything under it succeeded.
	 */
	private static boolean downloadItem(FileEntry f, String sPath, DownloadCallback callback,
			IntHolder status, IntHolder nSuccess) {
		ensureDownloadDir();
		
		if (f.isDirectory) {
			sPath = sPath + f.fileName + File.separator;
			
			File dir = new File(sPath);
			if (!isInsideDownloadDir(dir)) {
				status.value = -1;
				callback.onStatus(status.value);
				return false;
			}
			if (!dir.exists()) {
				dir.mkdirs();
			}
			
			String path = f.filePath + f.fileName + File.separator;
			ArrayList pages = null;
			try {
				// Fetch the folder listing page by page; a full page holds 100 entries
				for (int i = 0; ; i++) {
					HttpPost httpPost;
					
					// The listing endpoint is under wxml/ on the LTE product model and at the
					// server root otherwise.
					if (AppUtils.environment == ProductModel.prod_LTE) {
						httpPost = AppUtils.createHttpPost(FileAct_Imi.currentUrl + "wxml/sd_show_curr.xml");
					} else {
						httpPost = AppUtils.createHttpPost(FileAct_Imi.currentUrl + "sd_show_curr.xml");
					}
					List params = new ArrayList();  
					params.add(new BasicNameValuePair("path", path));
					params.add(new BasicNameValuePair("page", Integer.toString(i)));
					params.add(new BasicNameValuePair("filter", "255"));
					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					
				    HttpResponse httpResponse = AppUtils.createDefaultHttpClient().execute(httpPost);
				    int code = httpResponse.getStatusLine().getStatusCode();
					if (code == 200) {
						com.sydalia.ui.file.FileEntry[] files = 
								AppUtils.parseFileListResponse(EntityUtils.toString(httpResponse.getEntity(), "UTF-8"));
						if (files == null) {
							break;
						}
						if (pages == null) {
							pages = new ArrayList();
						}
						pages.add(files);
						// A short page ends the listing: 250 entries come back as pages 0, 1 and 2
						// holding 100, 100 and 50. A null parse or a non-200 reply also ends it,
						// keeping the pages already read.
						if (files.length != 100) {
							break;
						}
					} else {
						break;
					}
				}
			} catch (Exception e) {
				// Marking a failure here means the children are not downloaded below, even if some
				// pages were read.
				status.value = -1;
				callback.onStatus(status.value);
				e.printStackTrace();
			}
		    
			if (pages == null) {
				status.value = -1;
				callback.onStatus(status.value);
			} else if (status.value == 0) {
				// The status check lets a failing child stop the remaining pages; the inner break
				// only leaves the current page.
				for (int j = 0; j < pages.size() && status.value == 0; j++) {
					com.sydalia.ui.file.FileEntry[] files = (com.sydalia.ui.file.FileEntry[])pages.get(j);
					
					for (int i = 0; i < files.length; i++) {
						FileEntry fi = ActionModeHelper.toFileEntry(files[i]);
						if (!downloadItem(fi, sPath, callback, status, nSuccess)) {
							break;
						}
					}
				}
			}
			return status.value == 0;
		} else {
			// Announced before any network work, so the dialog can show the name with a waiting
			// message.
			callback.onFileStart(f.fileName);
			callback.onProgress(0, callback.getContext().getString(R.string.please_wait));
			
			HttpURLConnection connection = null;
			InputStream is = null;
			BufferedInputStream bis = null;
			FileOutputStream fos = null;
			File file = null;
			
			// -1 = error, 1 = cancelled, 0 = done
			int result = -1;
			
			try {
				// Uri.encode escapes the whole remote path, separators included, before it is
				// appended after "sd".
				String urlString = FileAct_Imi.currentUrl + "sd" + Uri.encode(f.filePath + f.fileName);
				URL url = new URL(urlString);
				connection = (HttpURLConnection) url.openConnection();
				
				String downloadPath = sPath + f.fileName;
				File target = new File(downloadPath);
				// Checked before any local file is touched, so a name such as ../x never creates a
				// file.
				if (!isInsideDownloadDir(target)) {
					throw new IOException("Invalid file name: " + f.fileName);
				}
				file = target;
				// On a name clash, a space and a counter go before the extension. With report.pdf
				// taken it tries report 1.pdf, report 2.pdf and so on; a name without a dot, such
				// as notes, becomes notes 1.
				if (file.exists()) {
					String fileName = f.fileName;
					int dot = fileName.lastIndexOf('.');
					if (dot != -1) {
						fileName = fileName.substring(0, dot);
					}
					
					String extension = f.fileName;
					int pos = extension.lastIndexOf('.');
					if (pos != -1) {
						extension = extension.substring(pos + 1, extension.length());
					} else {
						extension = "";
					}
					
					int number = 1;
					while (true) {
						if (extension.equals("")) {
							downloadPath = sPath + fileName + " " + number;
						} else {
							downloadPath = sPath + fileName + " " + number + "." + extension;
						}
						File candidate = new File(downloadPath);
						if (!isInsideDownloadDir(candidate)) {
							file = null;
							throw new IOException("Invalid file name: " + f.fileName);
						}
						file = candidate;
						if (!file.exists()) {
							// Creating the empty file reserves the name, and onFileStart is sent
							// again with the new name.
							file.createNewFile();
							callback.onFileStart(file.getName());
							break;
						}
						number++;
					}
				}
								
				is = connection.getInputStream();
				bis = new BufferedInputStream(is);
				fos = new FileOutputStream(file);
				
				byte[] buf = new byte[1024 * 100];
                int numRead = 0;          
				long readSum = 0;
				long totalSize = f.size;
		        String sTotalSize = formatSize(totalSize);
                
                while ((numRead = is.read(buf)) != -1) {
                	if (callback.isCancelled()) {
                		result = 1;    
                		break;
                	}
                	
                  	fos.write(buf, 0, numRead);              
                  	
                  	readSum += numRead;
                  	// Percent of the size given by the listing: 512000 of 2048000 bytes gives 25.
                  	long nPercent = (long)(readSum * 100 / totalSize);			        	          		
                  	String sReadSize = formatSize(readSum);
                  	
                  	callback.onProgress((int)nPercent, sReadSize + "/" + sTotalSize);
                }
                
                // A cancel flagged after the last chunk still counts, so the file is deleted.
                if (callback.isCancelled()) {
            		result = 1;
            	} else {
            		result = 0;
            	}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Only a failure or a cancel is reported here; success shows up in nSuccess.
				if (result != 0) {
        			callback.onStatus(result);
        		}
				
				try {  
					if (bis != null) {
						bis.close();
					}
				} catch (Exception ee) {  
					ee.printStackTrace();
				} 
				try {  
					if (fos != null) {
						fos.close();   
					}
				} catch (Exception ee) {  
					ee.printStackTrace();   
				}
				if (connection != null) {
					connection.disconnect();
				}
				
				// A failed or cancelled transfer removes the partial or reserved file. It also
				// copies the result into the shared status, which stops the callers' loops.
				if (result != 0) {
					status.value = result;
					if (file != null) {
						file.delete();
					}
				} else {
        			nSuccess.value++;
        		}
			}
			return result == 0;
		}
	}
    
}
