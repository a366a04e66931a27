/*
 * On confirmation, shows the sync progress with the please_wait text and collects the name of
 * every item in the group. It then starts an UploadThread on a new thread to upload those items
 * into the photos folder.
 */
package com.sydalia.ui.openGl;

import android.content.DialogInterface;

import com.xl.in.xlgo.R;

import java.util.ArrayList;

final class UploadConfirmListener implements DialogInterface.OnClickListener {
    UploadConfirmListener(ListRenderer galleryScene, ItemGroup itemGroup) {
        this.owner = galleryScene;
        this.list = itemGroup;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.owner.showSyncProgress("");
        this.owner.setProgressText(0, this.owner.context.getString(R.string.please_wait));
    	String uploadDirectory = "/" + HomeMenuLoader.photosLabel + "/";
    	ArrayList selectedItemNames = new ArrayList<>();
        ArrayList fileSizeList = new ArrayList<>();
        ArrayList thumb = new ArrayList<>();
        ArrayList uploadList = this.list.getItems();
        for (int i = 0; i < uploadList.size(); i++) {
            selectedItemNames.add(((ListItem) uploadList.get(i)).name);
        }
        // UploadThread takes its arguments by position. Its uploadListPaths gets the names, its
        // selectedItemNames and fileSizeList get the two empty lists, and its thumb gets the
        // group's items.
        new Thread(new UploadThread(this, selectedItemNames, uploadDirectory, fileSizeList, thumb, uploadList, this.list)).start();
    }

    final ListRenderer owner;
    private final ItemGroup list;
}
