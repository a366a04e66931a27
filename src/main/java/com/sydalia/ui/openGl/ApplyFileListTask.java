/*
 * Rebuilds the camera group from a freshly fetched server file list, on the GL view's event queue
 * where FetchFileListTask posts it. Each fetched entry either reuses the matching item already in
 * the renderer's upload group, keeping its texture, or gets a new item with its own thumbnail
 * loader. Items left unmatched have their textures released. The new group is then registered,
 * marked as a camera group when it is non-empty, swapped into the renderer and redrawn, and a
 * success toast is posted to the UI thread.
 */
package com.sydalia.ui.openGl;

import android.app.Activity;

import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.file.FileSourceType;

import java.util.ArrayList;

final class ApplyFileListTask implements Runnable {
    ApplyFileListTask(FetchFileListTask fetchFileListTask, FileEntry[] fileEntries) {
        this.owner = fetchFileListTask;
        this.files = fileEntries;
    }

    @Override
    public final void run() {
        ItemGroup newCameraGroup = new ItemGroup(HomeMenuLoader.imagesLabel);
        ArrayList<ListItem> defaultAlbumItems = owner.owner.getUploadGroup().getItems();
        for (int i = 0; i < this.files.length; i++) {
            FileEntry entry = this.files[i];
            boolean iterContinue = false;
            for (int fileIndex = 0; fileIndex < defaultAlbumItems.size(); fileIndex++) {
                ListItem item = (ListItem) defaultAlbumItems.get(fileIndex);
                FileEntry fileEntry = (FileEntry) item.file.target;
                // A match needs both name and path to be equal.
                if (entry.name.equals(fileEntry.name) && entry.path.equals(fileEntry.path)) {
                    iterContinue = true;
                    newCameraGroup.addItem(item);
                    // Removing the match shortens the search for later entries. It also means a
                    // duplicate fetched entry gets a new item, and that only unmatched items reach
                    // the release loop below.
                    defaultAlbumItems.remove(fileIndex);
                    break;
                }
            }
            if (!iterContinue) {
                ListItem newItem = new ListItem();
                FileNode fileNode = new FileNode(FileSourceType.HTTP_FILE, entry);
                newItem.file = fileNode;
                newItem.index = 100;
                newItem.texture = new ThumbnailLoader(fileNode);
                newItem.texture.init();
                newItem.texture.priority = 100;
                newCameraGroup.addItem(newItem);
            }
        }
        
        for (int i = 0; i < defaultAlbumItems.size(); i++) {
            ListItem item = (ListItem) defaultAlbumItems.get(i);
            item.texture.release();
        }
        ListRenderer.putItem(newCameraGroup);
        // An empty group keeps its default kind and labels.
        if(newCameraGroup.getItemCount() > 0){
        	newCameraGroup.kind = ItemGroup.KIND_CAMERA;
        	newCameraGroup.updateLabels();
        }
        owner.owner.updateGroup(newCameraGroup);
        owner.owner.glView.requestRender();
        ((Activity)owner.owner.context).runOnUiThread(new ListSucceededToastTask(this));
    }

    final FetchFileListTask owner;
    private final FileEntry[] files;
}
