/*
 * Uploads a list of local file paths to the device on a worker thread, reporting to the hub as its
 * StatusView. If the device reports that an earlier upload has not finished, it reports code 3
 * instead, which UploadResultTask shows as another upload in progress.
 */
package com.sydalia.ui.file.imi;

import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.wifiMonitor.FileUploader;

import java.util.ArrayList;

final class UploadFilesTask implements Runnable {
    private final ArrayList file_paths;
    private final String upload_path;
    final FileInteractionHub owner;

    UploadFilesTask(FileInteractionHub hub, ArrayList paths, String s) {
        this.owner = hub;
        this.file_paths = paths;
        this.upload_path = s;
    }

    @Override
    public final void run() {
        if (!HttpShareHelper.isUploadFinished(FileAct_Imi.currentUrlTrimmed)) {
            this.owner.setProgress(3);
        } else {
	    	// The upload URL is the trimmed device address with port 61726 and path /upload.
	    	FileUploader.uploadFileList(FileAct_Imi.currentUrlTrimmed +
	                ":61726/upload", this.file_paths, this.upload_path, this.owner);
        }
    }
}
