/*
 * Runs on the thread UploadConfirmListener starts. It reports -1 through setProgress when the
 * photos folder cannot be created. Otherwise it uploads with FileUploader.uploadFileListRecorded
 * and queues UploadFinishTask on the GL view's event queue. Unlike UploadTask, it never consults
 * checkUploadDone.
 */
package com.sydalia.ui.openGl;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.file.wifiMonitor.FileUploader;

import java.util.ArrayList;

final class UploadThread implements Runnable {
    UploadThread(UploadConfirmListener uploadConfirmListener, ArrayList uploadList, String uploadDirectory, ArrayList selectedItemNames, ArrayList fileSizeList, ArrayList thumb, ItemGroup itemGroup) {
        this.listener = uploadConfirmListener;
        this.uploadListPaths = uploadList;
        this.uploadDirectory = uploadDirectory;
        this.selectedItemNames = selectedItemNames;
        this.fileSizeList = fileSizeList;
        this.thumb = thumb;
        this.itemGroup = itemGroup;
    }

    @Override
    public final void run() {
        if (!HomeMenuLoader.createPhotosFolder()) {
            this.listener.owner.setProgress(-1);
            return;
        }
        // The upload URL is the base URL minus its final character, followed by port 61726 and
        // /upload.
        String rootUrl = MainActivity.getBaseUrl();
        FileUploader.uploadFileListRecorded(rootUrl.substring(0, rootUrl.length() - 1) + ":61726/upload", this.uploadListPaths, this.uploadDirectory, this.listener.owner, this.selectedItemNames, this.fileSizeList);
        // The lists handed to the uploader reach UploadFinishTask by position: fileSizeList
        // becomes its removal positions and selectedItemNames its file paths, while thumb is the
        // list it prunes.
        this.listener.owner.glView.queueEvent(new UploadFinishTask(this, this.fileSizeList, this.thumb, this.selectedItemNames, this.itemGroup));
    }

    final UploadConfirmListener listener;
    private final ArrayList uploadListPaths;
    private final ArrayList selectedItemNames;
    private final ArrayList fileSizeList;
    private final ArrayList thumb;
    private final ItemGroup itemGroup;
    private final String uploadDirectory;
}
