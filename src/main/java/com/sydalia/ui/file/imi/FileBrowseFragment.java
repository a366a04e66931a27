/*
 * Hosts a file list whose loading runs on a background RemoteImageWorker thread. onRefreshFileList
 * shows a wait dialog, wraps the path in a FileRequest whose task is a ResultHandlerRunnable, and
 * queues it for the worker. The worker posts that task back through the fragment's Handler when
 * the listing is done. The presenter's httpPaths list is shared with the worker, which rewrites it
 * with image paths. The worker is started in onCreateView and interrupted in onDestroyView.
 */
package com.sydalia.ui.file.imi;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sydalia.ui.Main.App;
import com.sydalia.ui.Anima.AnimationHelper;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.RouterConfig;
import com.sydalia.ui.common.MyGridView;
import com.sydalia.ui.common.SegmentView;
import com.sydalia.ui.style.Theme;
import com.sydalia.ui.style.UiStyles;
import com.sydalia.ui.style.Vendor;
import com.xl.in.xlgo.R;

import zallaVel.MetroMainAct;

import net.miStudy.fexplorer.BaseFileFragment;
import net.miStudy.fexplorer.FileCategoryHelper;
import net.miStudy.fexplorer.FileIconHelper;
import net.miStudy.fexplorer.ExplorerMode;
import net.miStudy.fexplorer.RefreshOption;

public final class FileBrowseFragment extends BaseFileFragment {

	/**
	 * Started in onCreateView before any request is queued; requests reach it only through its
	 * queue.
	 */
	RemoteImageWorker imageThread;
    
	MyGridView gridView;
	SegmentView segmentView;
	
    /**
     * When set before the view is created, the fragment is pinned to this path: no grid view is
     * built, the segment control is not made visible, and there is no options menu.
     */
    public String fixedPath;
	
    AlertDialog progressDialog;
    
    public static String allImagesLabel = null;
	public static String allVideosLabel = null;
	public static String allAudiosLabel = null;
	public static String allPackagesLabel = null;
	public static String allDocumentsLabel = null;
	public static String searchFileLabel = null;
	
	Handler handler;
	LinearLayout browseFrame;
	AnimationHelper animation = new AnimationHelper();

	@Override
    public final String getRealPath(String fullPath) {
		// Paths starting with '<' are labels and pass through unchanged; any other path gets the
		// current base URL in front, e.g. "sd/a" becomes currentUrl + "sd/a".
		return fullPath.startsWith("<") ? fullPath : FileAct_Imi.currentUrl + fullPath;
	}
	
	@Override
	public final void onReset() {}
	
	FileViewInteractionHub presenter;
	
	@Override
	public final boolean onRefreshFileList(String path, RefreshOption info) {
		
		// The branch chosen here must match the one ResultHandlerRunnable uses to close the dialog
		// on an empty result: DialogHelper's wait dialog while the presenter is waiting, otherwise
		// the fragment's own progress dialog.
		if (presenter.waiting) {
			FragmentActivity owner = getActivity();
			getActivity().getResources().getString(R.string.please_wait);
			DialogHelper.showWaitDialog(owner);
		}
		else {
			// Built once and reused; its message is the please-wait text at 15 dip in normal
			// style, and the window does not dim what is behind it.
			if (progressDialog == null) {
				progressDialog = new AlertDialog.Builder(activity).create();
				SpannableString span = new SpannableString(getResources().getString(R.string.please_wait));
				span.setSpan(new StyleSpan(Typeface.NORMAL), 0, span.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				span.setSpan(new AbsoluteSizeSpan(15, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				progressDialog.setMessage(span);
			}
			progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			progressDialog.show();
		}
		
		FileRequest item = new FileRequest(path, handler);
		// Paths beginning with the search label go to the worker's search branch; all other paths
		// keep the LIST_FILES type set by the constructor.
		if (path.startsWith(App.searchFileLabel)) {
			item.type = FileRequest.SEARCH;
		}
		Runnable task = new ResultHandlerRunnable(this, path, item);
		item.task = task;
		// notify needs the queue's monitor, and the worker checks for items and waits on that same
		// monitor, so a request cannot arrive between its empty check and its wait.
		synchronized (imageThread.queue) {
			imageThread.queue.enqueue(item);
			imageThread.queue.notify();
		}
		
		return true;
	}
	
	@Override
	public final String getDisplayPath(String fullPath) {
	    // Every occurrence of the router IP is replaced by its domain; for http URLs the first
	    // FileAct_Imi.hostLength characters are then dropped.
	    if (fullPath.indexOf(RouterConfig.getIp()) != -1) {
	        fullPath = fullPath.replace(RouterConfig.getIp(), RouterConfig.getDomain());
	    }
	    return fullPath.startsWith("http://") ? fullPath.substring(FileAct_Imi.hostLength) : fullPath;
	}
	
	public final boolean hasFixedPath() {
	    return fixedPath != null;
	}
	
	@Override
	public final boolean canShowGrid() {
	    // Grid mode needs all four: no fixed path, first segment selected, no load in progress and
	    // no selection active.
	    return (fixedPath == null) && segmentView.isFirstSelected() && !busy && !interactionHub.isInSelection();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup contai, Bundle savedInstanceState) {
	    
	    imageThread = new RemoteImageWorker();
	    imageThread.start();
	    
	    handler = new Handler();
	    
	    activity = getActivity();
	    allAudiosLabel = activity.getResources().getString(R.string.w_allaudios);
	    searchFileLabel = activity.getResources().getString(R.string.w_searchfile);
	    allDocumentsLabel = activity.getResources().getString(R.string.w_alldocuments);
	    allImagesLabel = activity.getResources().getString(R.string.w_allimages);
	    allPackagesLabel = activity.getResources().getString(R.string.w_allpackages);
	    allVideosLabel = activity.getResources().getString(R.string.w_allvideos);
	    
	    rootView = inflater.inflate(R.layout.file_explorer_list_imi, contai, false);
	    
	    browseFrame = (LinearLayout) rootView.findViewById(R.id.file_browse_frame);
	    if (fixedPath == null) {
	    	gridView = new MyGridView(getHostActivity());
			gridView.setVisibility(View.GONE);
			gridView.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			gridView.setOnItemClickListener(new ItemClickListener2(this));
			
	        ((ViewGroup) rootView).addView(gridView);
	    }
	    
	    segmentView = (SegmentView) rootView.findViewById(R.id.segment);
	    if (fixedPath == null) {
	    	segmentView.setVisibility(View.VISIBLE);
	    }
    	segmentView.setSegmentListener(new ModeChangeListener(this));
    	
	    if (Theme.brand == Vendor.HAIER_SMARTFREN_METRO) {
	    	MetroMainAct.gloSetSmartBgAlpha(rootView);
	    	AppUtils.setBackgroundCompat((LinearLayout) rootView.findViewById(R.id.navigation_bar), null);
	    }
	    else if (Theme.brand == Vendor.ZTE_MTS) {
	    	UiStyles.applyBackground(rootView);
	    	AppUtils.setBackgroundCompat((LinearLayout) rootView.findViewById(R.id.navigation_bar), null);
	    }
	    
	    rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
	    categoryHelper = new FileCategoryHelper(activity);
	    
	    // The presenter's httpPaths list is handed to the worker before the first refresh is
	    // queued, since the worker clears and refills it after each listing that returns pages.
	    presenter = new FileViewInteractionHub(this);
	    imageThread.setResults(presenter.httpPaths);
	    interactionHub = presenter;
	    interactionHub.setMode(ExplorerMode.View);
	    fileListView = (ListView) rootView.findViewById(R.id.file_path_list);
	    iconHelper = new FileIconHelper(activity);
	    adapter = new ImiFileAdapter(activity, fileList, interactionHub, iconHelper);
	    interactionHub.setRootPath("/");
	    
	    AppUtils.defaultLabel = "/";
	    	
	    // The HTTP_PATH intent extra is applied after the fixed path, so it wins when both are
	    // present; it is placed under currentUrl plus "sd".
	    if (fixedPath != null) {
	        interactionHub.setCurrentPath(fixedPath);
	    }
	    
	    String httpPath = getActivity().getIntent().getStringExtra("HTTP_PATH");
	    if (httpPath != null) {
	        interactionHub.setCurrentPath(FileAct_Imi.currentUrl + "sd" + httpPath);
	    }
	    
	    busy = false;
	    interactionHub.refreshFileList();
	    
    	if (fixedPath != null) {
    		setHasOptionsMenu(false);
    	}
    	else {
    		setHasOptionsMenu(true);
    	}
	    return rootView;
	}
	
	@Override
	public final void onDestroyView() {
	    // An interrupt while the worker waits on an empty queue ends its loop at once; one that
	    // arrives while it handles an item is seen the next time it takes an item, as long as the
	    // flag is still set.
	    imageThread.interrupt();
	    releaseResources();
	}
	
	@Override
	public final void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}
}
