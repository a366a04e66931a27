/*
 * Background step of the indexed upload. It needs the photos folder to be created and
 * checkUploadDone to pass; otherwise it reports code -1 or 3 through setProgress. On success it
 * uploads through FileUploader.uploadFileListIndexed, to the base URL minus its final character
 * plus a port and upload path. It then queues UploadCompleteTask on the GL view's event queue.
 */
package com.sydalia.ui.openGl;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.file.wifiMonitor.FileUploader;

import java.util.ArrayList;

final class UploadTask implements Runnable {
    UploadTask(ListRenderer galleryScene, ArrayList uploadList, String uploadDirectory, ArrayList selectedItemNames, ArrayList fileSizeList, ArrayList thumb, ArrayList entriesToRemove, ItemLayout itemLayout) {
        this.owner = galleryScene;
        this.uploadListPaths = uploadList;
        this.uploadDirectory = uploadDirectory;
        this.selectedItemNames = selectedItemNames;
        this.fileSizeList = fileSizeList;
        this.thumb = thumb;
        this.entriesToRemove = entriesToRemove;
        this.itemLayout = itemLayout;
    }

    @Override
    public final void run() {
        if (!HomeMenuLoader.createPhotosFolder()) {
            this.owner.setProgress(-1);
            return;
        }
        if (HomeMenuLoader.checkUploadDone()) {
            String rootUrl = MainActivity.getBaseUrl();
            FileUploader.uploadFileListIndexed(rootUrl.substring(0, rootUrl.length() - 1) + ":61726/upload", this.uploadListPaths, this.uploadDirectory, this.owner, this.selectedItemNames, this.fileSizeList, this.thumb);
            // By position, UploadCompleteTask reads thumb as the positions to remove,
            // entriesToRemove as the list to prune, and selectedItemNames as the file paths to
            // add.
            this.owner.glView.queueEvent(new UploadCompleteTask(this, this.thumb, this.entriesToRemove, this.selectedItemNames, this.itemLayout));
        } else {
            this.owner.setProgress(3);
        }
    }

    final ListRenderer owner;
    private final ArrayList uploadListPaths;
    private final ArrayList selectedItemNames;
    private final ArrayList fileSizeList;
    private final ArrayList thumb;
    private final ArrayList entriesToRemove;
    private final ItemLayout itemLayout;
    private final String uploadDirectory;
}
