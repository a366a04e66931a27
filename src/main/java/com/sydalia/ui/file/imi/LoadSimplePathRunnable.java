/*
 * The SimpleFileListFragment counterpart of LoadPathRunnable. It turns the worker's File[] result
 * into FileEntry items, or on a null result shows access denied and restores the previous path.
 * Either way it re-enables the path panes that onRefreshFileList disabled. Unlike
 * LoadPathRunnable, it also rebuilds the options menu when the navigator reports a changed upload
 * path.
 */
package com.sydalia.ui.file.imi;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

import java.io.File;

import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.FileEntry;

final class LoadSimplePathRunnable implements Runnable {
    private final String path;
    private final FileRequest task;
    final SimpleFileListFragment fragment;

    LoadSimplePathRunnable(SimpleFileListFragment fragment, String path, FileRequest task) {
        this.fragment = fragment;
        this.path = path;
        this.task = task;
    }

    @Override
    public final void run() {
        // The position is taken before fileList is cleared.
        int pos = this.fragment.getScrollPosition(this.path);
        Object obj = this.task.result;
        // Null means the listing failed, and the early return still re-enables both panes.
        if (obj == null) {
            DialogHelper.showInfoDialog(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(R.string.access_denied));
            this.fragment.interactionHub.restorePreviousPath();
            this.fragment.currentPathPane.setEnabled(true);
            this.fragment.pathUpPane.setEnabled(true);
            return;
        }
        // Any other non-null type skips the rebuild, though the panes are still re-enabled below.
        if (obj instanceof File[]) {
            File[] items = (File[]) obj;
            this.fragment.fileList.clear();
            for (int i = 0; i < items.length; i++) {
                FileEntry entry = ActionModeHelper.entryFromFile(items[i]);
                if (entry != null) {
                    this.fragment.fileList.add(entry);
                }
            }
            boolean z = this.fragment.fileList.size() == 0;
            this.fragment.showEmptyView(z);
            this.fragment.navigator.refreshPathPane();
            // The adapter is attached once, and after that notifyDataSetChanged refreshes it.
            if (this.fragment.navigator.adapterAttached) {
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                this.fragment.fileListView.setAdapter(this.fragment.adapter);
                this.fragment.navigator.adapterAttached = true;
            }
            this.fragment.fileListView.setSelection(pos);
        }
        this.fragment.currentPathPane.setEnabled(true);
        this.fragment.pathUpPane.setEnabled(true);
        // Rebuilding the menu is reached only when a result was not null.
        if (this.fragment.navigator.isUploadPathChanged()) {
            this.fragment.getActivity().invalidateOptionsMenu();
        }
    }
}
