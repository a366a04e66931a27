/*
 * Applies the outcome of UploadThread on the GL view's event queue. It releases and removes the
 * items at the recorded positions. For each local file path that still exists it adds a new item
 * at the front of the upload group and deletes the local file. It then refreshes both count
 * labels, updates both groups and redraws.
 */
package com.sydalia.ui.openGl;

import android.graphics.Bitmap;

import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.file.FileSourceType;

import java.io.File;
import java.util.ArrayList;

final class UploadFinishTask implements Runnable {
    UploadFinishTask(UploadThread uploadThread, ArrayList uploadResultList, ArrayList entriesToRemove, ArrayList uploadFilesList, ItemGroup itemGroup) {
        this.thread = uploadThread;
        this.resultList = uploadResultList;
        this.entriesToRemove = entriesToRemove;
        this.filesList = uploadFilesList;
        this.itemGroup = itemGroup;
    }

    @Override
    public final void run() {
        int i;
        ItemGroup defaultAlbum = thread.listener.owner.getUploadGroup();
        // Removes from the last recorded position back to the first. With ascending positions such
        // as 1 and 3, removing 3 first keeps position 1 on the same item.
        for (i = resultList.size() - 1; i >= 0; i--) {
            int position = ((Integer) resultList.get(i)).intValue();
            ((ListItem) entriesToRemove.get(position)).texture.release();
            entriesToRemove.remove(position);
        }
        String str2 = "/" + HomeMenuLoader.photosLabel + "/";
        // Paths are inserted in list order with putItemFirst, so a, b, c end up as c, b, a at the
        // front of the group.
        for (i = 0; i < filesList.size(); i++) {
            String str = (String) filesList.get(i);
            File file = new File(str);
            if (file.exists()) {
                ListItem item = new ListItem();
                FileEntry fileEntry = new FileEntry();
                fileEntry.length = file.length();
                fileEntry.path = str2;
                fileEntry.name = file.getName();
                Bitmap decodeThumbnail = ThumbnailLoader.decodeThumbnail(str);
                ThumbnailLoader.saveThumbnail(decodeThumbnail, fileEntry);
                // Unlike in UploadCompleteTask, the decoded bitmap is recycled after saving, and
                // the new texture is given no bitmap here.
                decodeThumbnail.recycle();
                FileNode fileNode = new FileNode(FileSourceType.HTTP_FILE, fileEntry);
                item.index = 100;
                item.texture = new ThumbnailLoader(fileNode);
                item.texture.init();
                item.texture.priority = 100;
                item.file = fileNode;
                defaultAlbum.putItemFirst(item);
                file.delete();
            }
        }
        this.itemGroup.updateCountLabel();
        defaultAlbum.updateCountLabel();
        thread.listener.owner.updateGroup(this.itemGroup);
        thread.listener.owner.updateGroup(defaultAlbum);
        thread.listener.owner.glView.requestRender();
    }

    final UploadThread thread;
    private final ArrayList resultList;
    private final ArrayList entriesToRemove;
    private final ArrayList filesList;
    private final ItemGroup itemGroup;
}
