/*
 * Confirm button in folder-pick mode. It returns the selected entries' filePath values under
 * "FILE_PATH" in the result intent, then finishes the picker.
 */
package com.sydalia.ui.file.imi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import net.miStudy.fexplorer.FileEntry;

final class PickFolderConfirmListener implements View.OnClickListener {
    final FilePickFragment fragment;

    PickFolderConfirmListener(FilePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        ArrayList<FileEntry> list = this.fragment.interactionHub.getSelectedEntries();
        ArrayList<String> detailList = new ArrayList<>();
        // No selection yields an empty list that is still returned with RESULT_OK.
        for (int i = 0; i < list.size(); i++) {
            detailList.add(((FileEntry) list.get(i)).filePath);
        }
        b.putStringArrayList("FILE_PATH", detailList);
        intent.putExtras(b);
        // -1 is Activity.RESULT_OK.
        this.fragment.activity.setResult(-1, intent);
        this.fragment.activity.finish();
    }
}
