/*
 * Uploads a single content Uri under the given key, wrapped in a one-entry map for
 * FileUploader.uploadUriMap. Like UploadFilesRunnable, it first checks that no earlier upload to
 * the host is unfinished. If one is, it passes code 3 to setProgress and returns.
 */
package com.sydalia.ui.file.imi;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.wifiMonitor.FileUploader;

final class UploadUriRunnable implements Runnable {
	final FileViewInteractionHub operation;
	private final String key;
	private final Uri uri;
	private final String path;
	
	UploadUriRunnable(FileViewInteractionHub outer, String key, Uri uri, String path) {
		operation = outer;
		this.key = key;
		this.uri = uri;
		this.path = path;
	}
	
	@Override
	public final void run() {
		String url;
		if (!HttpShareHelper.isUploadFinished(FileAct_Imi.currentUrlTrimmed)) {
			operation.setProgress(3);
			return;
		}
		// Builds the same :61726/upload address as UploadFilesRunnable, using a StringBuilder.
		url = new StringBuilder(String.valueOf(FileAct_Imi.currentUrlTrimmed)).append(":61726/upload").toString();
		Map hashmap = new HashMap();
		hashmap.put(key, uri);
		FileUploader.uploadUriMap(url, hashmap, path, operation);
	}
}
