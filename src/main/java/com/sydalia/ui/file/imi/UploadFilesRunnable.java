/*
 * Uploads local files to the device's share server from a worker thread. If HttpShareHelper
 * reports that an earlier upload to this host is unfinished, it passes code 3 to setProgress and
 * stops. Otherwise it posts the files to the upload path on port 61726 of the trimmed current URL.
 */
package com.sydalia.ui.file.imi;

import java.util.ArrayList;

import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.wifiMonitor.FileUploader;

final class UploadFilesRunnable implements Runnable {
	final FileViewInteractionHub operation;
	private final ArrayList files;
	private final String path;
	
	UploadFilesRunnable(FileViewInteractionHub outer, ArrayList files, String path) {
		operation = outer;
		this.files = files;
		this.path = path;
	}
	
	@Override
	public final void run() {
		if (!HttpShareHelper.isUploadFinished(FileAct_Imi.currentUrlTrimmed)) {
			operation.setProgress(3);
			return;
		}
		// The port and path are appended directly to the trimmed base, so that base must end at
		// the host name.
		String url = FileAct_Imi.currentUrlTrimmed + ":61726/upload";
		FileUploader.uploadFileList(url, files, path, operation);
	}
}
