/*
 * Runs with the worker's result for one FileListFragment path request, rebuilding fileList from a
 * File[] result. A null result shows an access-denied dialog and restores the previous path. On
 * every outcome it re-enables the two path panes that onRefreshFileList disabled.
 */
package com.sydalia.ui.file.imi;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

import java.io.File;

import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.FileEntry;

final class LoadPathRunnable implements Runnable {
    private final String path;
    private final FileRequest task;
    final FileListFragment fragment;

    LoadPathRunnable(FileListFragment fragment, String path, FileRequest task) {
        this.fragment = fragment;
        this.path = path;
        this.task = task;
    }

    @Override
    public final void run() {
        // Read before fileList is cleared, so the saved position for this path survives the
        // rebuild.
        int pos = this.fragment.getScrollPosition(this.path);
        Object obj = this.task.result;
        // A null result is treated as access denied and returns early, but it still re-enables the
        // panes.
        if (obj == null) {
            DialogHelper.showInfoDialog(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(R.string.access_denied));
            this.fragment.interactionHub.restorePreviousPath();
            this.fragment.currentPathPane.setEnabled(true);
            this.fragment.pathUpPane.setEnabled(true);
            return;
        }
        // A non-null result that is not a File[] leaves the list untouched.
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
            // The first load attaches the adapter and sets the flag, and every later load only
            // notifies it.
            if (this.fragment.navigator.adapterAttached) {
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                this.fragment.fileListView.setAdapter(this.fragment.adapter);
                this.fragment.navigator.adapterAttached = true;
            }
            // Restores the scroll position captured before the rebuild.
            this.fragment.fileListView.setSelection(pos);
        }
        this.fragment.currentPathPane.setEnabled(true);
        this.fragment.pathUpPane.setEnabled(true);
    }
}
