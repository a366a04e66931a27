/*
 * A fragment that browses a remote file list without blocking the UI thread. Each refresh becomes
 * a FileRequest that is queued to a LocalFileWorker thread. The request carries a Handler and a
 * LoadPathRunnable, and that runnable reads task.result to rebuild fileList. The two path panes
 * are disabled while a request is pending and are re-enabled by LoadPathRunnable. The worker is
 * started in onCreateView before the first refresh and interrupted in onDestroyView. Display paths
 * and real paths are converted between host-prefixed URLs and server paths.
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
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.Anima.AnimationHelper;
import com.sydalia.ui.common.SegmentView;
import com.sydalia.ui.openGl.TaskQueue;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.UiStyles;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import zallaVel.MetroMainAct;

import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.BaseFileFragment;
import net.miStudy.fexplorer.ExplorerMode;
import net.miStudy.fexplorer.FileCategoryHelper;
import net.miStudy.fexplorer.FileIconHelper;
import net.miStudy.fexplorer.RefreshOption;

public final class FileListFragment extends BaseFileFragment {
    /**
     * Hidden in onCreateView, but canNavigateUp still asks it whether the first segment is
     * selected.
     */
    SegmentView segment;
    LinearLayout browseFrame;
    /**
     * The same object as interactionHub, kept with its concrete type so LoadPathRunnable can read
     * adapterAttached and call refreshPathPane.
     */
    FileInteractionHub navigator;
    LocalFileWorker worker;
    /**
     * Created in onCreateView, so it belongs to the thread that builds the view, and each
     * FileRequest carries it.
     */
    Handler handler;
    /**
     * Disabled while a load is pending, so the user cannot start another navigation before the
     * result arrives.
     */
    View currentPathPane;
    View pathUpPane;
    AnimationHelper animator = new AnimationHelper();

    @Override
    public final String getDisplayPath(String path) {
        // Pseudo paths such as "<Search>..." pass through unchanged. Any other path gets the
        // current URL prepended, for example "/a" becomes FileAct_Imi.currentUrl + "/a".
        if (path.startsWith("<")) {
            return path;
        }
        return FileAct_Imi.currentUrl + path;
    }

    @Override
    public final boolean onRefreshFileList(String path, RefreshOption callback) {
        // Both panes are re-enabled by LoadPathRunnable on every outcome, including a null result.
        this.currentPathPane.setEnabled(false);
        this.pathUpPane.setEnabled(false);
        FileRequest task = new FileRequest(path, this.handler);
        // Type 2 marks a search request, chosen by the "<Search>" prefix on the path.
        if (path.startsWith("<Search>")) {
            task.type = 2;
        }
        task.task = new LoadPathRunnable(this, path, task);
        TaskQueue taskQueue = this.worker.queue;
        // notify() must be called while holding the queue's monitor, and it wakes a thread that is
        // waiting on the queue.
        synchronized (taskQueue) {
            taskQueue.enqueue(task);
            taskQueue.notify();
        }
        // Returns true at once, because the list is filled later when the worker's result is
        // handled.
        return true;
    }

    @Override
    public final String getRealPath(String displayPath) {
        if (displayPath.indexOf(RouterConfig.getIp()) != -1) {
            displayPath = displayPath.replace(RouterConfig.getIp(), RouterConfig.getDomain());
        }
        if (displayPath.startsWith("http://")) {
            return displayPath.substring(FileAct_Imi.hostLength);
        }
        return displayPath;
    }

    @Override
    public final boolean canNavigateUp() {
        // Because of short-circuiting, navigateUp is called only when the first segment is
        // selected and the view was not opened by URI.
        return (this.segment.isFirstSelected() && !this.openedByUri) && this.interactionHub.navigateUp();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("File ViewActivity onCreateView", "FileView");
        // The worker and handler must exist before refreshFileList further down, because that call
        // reaches onRefreshFileList and enqueues work.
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
        } else if (UiStyles.isZte()) {
            UiStyles.applyBackground(this.rootView);
            LinearLayout toolbar = (LinearLayout) this.rootView.findViewById(R.id.navigation_bar);
            AppUtils.setBackgroundCompat(toolbar, null);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        this.rootView.setLayoutParams(params);
        this.categoryHelper = new FileCategoryHelper(this.activity);
        this.navigator = new FileInteractionHub(this);
        // The worker is given the navigator's localFilePaths list for its results.
        worker.setResults(this.navigator.localFilePaths);
        this.interactionHub = this.navigator;
        this.interactionHub.setMode(ExplorerMode.View);
        this.fileListView = (ListView) this.rootView.findViewById(R.id.file_path_list);
        this.iconHelper = new FileIconHelper(this.activity);
        this.adapter = new ImiFileAdapter(this.activity, this.fileList, this.interactionHub, this.iconHelper);
        String rootDir = ActionModeHelper.getSdRoot();
        // Falls back to the filesystem root when no SD root is reported.
        if (rootDir == null) {
            rootDir = "/";
        }
        this.interactionHub.setRootPath(rootDir);
        AppUtils.defaultLabel = rootDir;
        // An optional PATH extra sets the starting directory, while the root stays at the SD root.
        String currentPath = getActivity().getIntent().getStringExtra("PATH");
        if (currentPath != null) {
            this.interactionHub.setCurrentPath(currentPath);
        }
        this.openedByUri = false;
        // Starts the first asynchronous load, which needs the panes, handler, worker and adapter
        // set up above.
        this.interactionHub.refreshFileList();
        setHasOptionsMenu(true);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Stops the background worker before the base class releases its resources.
        this.worker.interrupt();
        releaseResources();
    }
}
