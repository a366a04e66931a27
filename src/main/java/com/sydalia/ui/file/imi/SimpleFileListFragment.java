/*
 * A variant of FileListFragment for a camera file source. It loads lists asynchronously by queuing
 * FileRequest tasks to a LocalFileWorker, whose results LoadSimplePathRunnable applies through the
 * UI-thread Handler. ImiFileViewHub is both the navigator and the interaction hub, and the worker
 * is given its imageFiles list. Paths are shown and resolved unchanged. An intent "PATH" becomes
 * both the root and the current directory. The "src" extra selects a SourceType ordinal, which is
 * passed to the navigator. The worker starts in onCreateView and is interrupted in onDestroyView.
 */
package com.sydalia.ui.file.imi;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Anima.AnimationHelper;
import com.sydalia.ui.common.SegmentView;
import com.sydalia.ui.openGl.TaskQueue;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import zallaVel.MetroMainAct;

import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.BaseFileFragment;
import net.miStudy.fexplorer.ExplorerMode;
import net.miStudy.fexplorer.FileCategoryHelper;
import net.miStudy.fexplorer.FileIconHelper;
import net.miStudy.fexplorer.RefreshOption;

public final class SimpleFileListFragment extends BaseFileFragment {
    SegmentView segment;
    LinearLayout browseFrame;
    /**
     * The same object as interactionHub, kept with its concrete type for adapterAttached,
     * refreshPathPane and setSource.
     */
    ImiFileViewHub navigator;
    LocalFileWorker worker;
    Handler handler;
    /**
     * Disabled while a request is pending and re-enabled by LoadSimplePathRunnable.
     */
    View currentPathPane;
    View pathUpPane;
    AnimationHelper animator = new AnimationHelper();
    /**
     * Defaults to src_lan_camera's ordinal, 0, until onCreateView reads the "src" extra.
     */
    int sourceType = SourceType.src_lan_camera.ordinal();

    @Override
    public final String getDisplayPath(String path) {
        path.startsWith("<");
        return path;
    }

    @Override
    public final boolean onRefreshFileList(String path, RefreshOption callback) {
        // Blocks navigation until LoadSimplePathRunnable handles the result, which re-enables
        // these panes on every outcome.
        this.currentPathPane.setEnabled(false);
        this.pathUpPane.setEnabled(false);
        FileRequest task = new FileRequest(path, this.handler);
        // Type 2 marks a search request.
        if (path.startsWith("<Search>")) {
            task.type = 2;
        }
        task.task = new LoadSimplePathRunnable(this, path, task);
        TaskQueue taskQueue = this.worker.queue;
        // notify() requires the queue's monitor, and it wakes a thread waiting on the queue.
        synchronized (taskQueue) {
            taskQueue.enqueue(task);
            taskQueue.notify();
        }
        // Returns true at once, because the list arrives later through the handler.
        return true;
    }

    @Override
    public final String getRealPath(String path) {
        return path;
    }

    @Override
    public final boolean canNavigateUp() {
        // Short-circuiting calls navigateUp only when the first segment is selected and the view
        // was not opened by URI.
        return (this.segment.isFirstSelected() && !this.openedByUri) && this.interactionHub.navigateUp();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("ADDC", "FileView");
        // The worker and handler must exist before refreshFileList further down enqueues the first
        // request.
        this.worker = new LocalFileWorker();
        this.worker.start();
        this.handler = new Handler();
        this.activity = getActivity();
        this.rootView = inflater.inflate(R.layout.file_explorer_list_imi, container, false);
        this.currentPathPane = this.rootView.findViewById(R.id.current_path_pane);
        this.pathUpPane = this.rootView.findViewById(R.id.path_pane_up_level);
        this.browseFrame = (LinearLayout) this.rootView.findViewById(R.id.file_browse_frame);
        this.segment = (SegmentView) this.rootView.findViewById(R.id.segment);
        this.segment.setVisibility(View.GONE);
        if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
            MetroMainAct.gloSetSmartBgAlpha(this.rootView);
            LinearLayout toolbar = (LinearLayout) this.rootView.findViewById(R.id.navigation_bar);
            AppUtils.setBackgroundCompat(toolbar, null);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        this.rootView.setLayoutParams(params);
        this.categoryHelper = new FileCategoryHelper(this.activity);
        this.navigator = new ImiFileViewHub(this);
        // The worker is given the navigator's imageFiles list for its results.
        this.worker.setResults(this.navigator.imageFiles);
        this.interactionHub = this.navigator;
        this.interactionHub.setMode(ExplorerMode.View);
        this.fileListView = (ListView) this.rootView.findViewById(R.id.file_path_list);
        this.iconHelper = new FileIconHelper(this.activity);
        this.adapter = new ImiFileAdapter(this.activity, this.fileList, this.interactionHub, this.iconHelper);
        String rootDir = ActionModeHelper.getSdRoot();
        // Falls back to "/" when no SD root is reported.
        if (rootDir == null) {
            rootDir = "/";
        }
        this.interactionHub.setRootPath(rootDir);
        AppUtils.defaultLabel = rootDir;
        String currentPath = getActivity().getIntent().getStringExtra("PATH");
        if (currentPath != null) {
            // Unlike FileListFragment, a PATH extra also replaces the root, not just the current
            // directory.
            this.interactionHub.setRootPath(currentPath);
            this.interactionHub.setCurrentPath(currentPath);
        }
        this.openedByUri = false;
        // Queues the first load, which LoadSimplePathRunnable completes later.
        this.interactionHub.refreshFileList();
        setHasOptionsMenu(true);
        // A missing "src" extra keeps the LAN camera ordinal, 0.
        this.sourceType = getActivity().getIntent().getIntExtra("src", SourceType.src_lan_camera.ordinal());
        this.navigator.setSource(this.sourceType);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Stops the worker thread before the base class releases its resources.
        this.worker.interrupt();
        releaseResources();
    }
}
