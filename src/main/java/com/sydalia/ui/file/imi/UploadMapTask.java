/*
 * Uploads one picked Uri to the device on a worker thread, reporting to the hub as its StatusView.
 * Like the file-list upload, it first checks that no earlier upload is still running and reports
 * code 3 if one is.
 */
package com.sydalia.ui.file.imi;

import android.net.Uri;

import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.wifiMonitor.FileUploader;

import java.util.HashMap;

final class UploadMapTask implements Runnable {
    private final String fileName;
    private final String uploadPath;
    private final Uri uri;
    final FileInteractionHub owner;

    UploadMapTask(FileInteractionHub hub, String s, Uri fileUri, String s1) {
        this.owner = hub;
        this.fileName = s;
        this.uri = fileUri;
        this.uploadPath = s1;
    }

    @Override
    public final void run() {
    	 if (!HttpShareHelper.isUploadFinished(FileAct_Imi.currentUrlTrimmed)) {
       	    this.owner.setProgress(3);
         } else {
    	    String url = FileAct_Imi.currentUrlTrimmed + ":61726/upload";
    	    // The uploader takes a map from name to Uri; here it holds one entry keyed by the
    	    // display name.
    	    HashMap upload_list = new HashMap();
    	    upload_list.put(this.fileName, this.uri);
    	    FileUploader.uploadUriMap(url, upload_list, this.uploadPath, this.owner);
         }
    }
}
