/*
 * Applies the outcome of an indexed upload on the GL view's event queue, where UploadTask posts
 * it. It releases and removes the items listed by position. Each local file path that still exists
 * becomes a new item at the front of the upload group, and its local file is deleted. Finally it
 * refreshes count labels, clears the layout's selection, zeroes the toolbar count, updates both
 * groups and redraws.
 */
package com.sydalia.ui.openGl;

import android.graphics.Bitmap;

import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.file.FileSourceType;

import java.io.File;
import java.util.ArrayList;

final class UploadCompleteTask implements Runnable {
    UploadCompleteTask(UploadTask uploadTask, ArrayList uploadResultList, ArrayList entriesToRemove, ArrayList uploadFilesList, ItemLayout itemLayout) {
        this.task = uploadTask;
        this.resultList = uploadResultList;
        this.entriesToRemove = entriesToRemove;
        this.filesList = uploadFilesList;
        this.itemLayout = itemLayout;
    }

    @Override
    public final void run() {
        ItemGroup defaultAlbum = task.owner.getUploadGroup();
        int entryIndex;
        // Positions are applied in list order to a list that shrinks with each removal, so each
        // later position is read against the already shortened list.
        for (int entriesToRemoveIndex = 0; entriesToRemoveIndex < resultList.size(); entriesToRemoveIndex++) {
            entryIndex = ((Integer) resultList.get(entriesToRemoveIndex)).intValue();
            ((ListItem) entriesToRemove.get(entryIndex)).texture.release();
            entriesToRemove.remove(entryIndex);
        }
        String str2 = "/" + HomeMenuLoader.photosLabel + "/";
        // Walking paths from last to first with putItemFirst keeps their original order. Paths a,
        // b, c are inserted as c, then b, then a, giving a, b, c.
        for (entryIndex = filesList.size() - 1; entryIndex >= 0; entryIndex--) {
            String str = (String) filesList.get(entryIndex);
            File file = new File(str);
            if (file.exists()) {
                ListItem item = new ListItem();
                FileEntry fileEntry = new FileEntry();
                fileEntry.length = file.length();
                fileEntry.path = str2;
                fileEntry.name = file.getName();
                Bitmap decodeThumbnail = ThumbnailLoader.decodeThumbnail(str);
                ThumbnailLoader.saveThumbnail(decodeThumbnail, fileEntry);
                FileNode fileNode = new FileNode(FileSourceType.HTTP_FILE, fileEntry);
                item.index = 100;
                item.texture = new ThumbnailLoader(fileNode);
                item.texture.init();
                // The decoded thumbnail, already saved for the entry, is handed straight to the
                // new texture.
                item.texture.setBitmap(decodeThumbnail);
                item.texture.priority = 100;
                item.file = fileNode;
                defaultAlbum.putItemFirst(item);
                file.delete();
            }
        }
        this.itemLayout.getSource().updateCountLabel();
        defaultAlbum.updateCountLabel();
        this.itemLayout.entries.clear();
        this.task.owner.getToolbar().setItemCount(0);
        this.task.owner.updateGroup(this.itemLayout.getSource());
        this.task.owner.updateGroup(defaultAlbum);
        this.task.owner.glView.requestRender();
    }

    final UploadTask task;
    private final ArrayList resultList;
    private final ArrayList entriesToRemove;
    private final ArrayList filesList;
    private final ItemLayout itemLayout;
}
