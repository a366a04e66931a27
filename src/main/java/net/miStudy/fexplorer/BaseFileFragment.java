package net.miStudy.fexplorer;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Fragment with a file list driven by a FileViewBase hub; the subclasses list the paths.
 */
public abstract class BaseFileFragment extends FileFragment implements FileBrowserHost {
	public FragmentActivity activity;
	public View rootView;
	public FileViewBase interactionHub;
	public FileCategoryHelper categoryHelper;
	public FileIconHelper iconHelper;
	public FileListAdapter adapter;
	public ArrayList<FileEntry> fileList = new ArrayList<FileEntry>();
	public ListView fileListView;
	public boolean openedByUri;
	public boolean busy;

	/** First visible row per path, so that going back up shows the rows seen before. */
	HashMap<String, Integer> scrollPositions = new HashMap<String, Integer>();
	String shownPath;

	/**
	 * Keeps the scroll position of the path shown so far and gives the one saved for the path
	 * about to be shown (0 the first time).
	 */
	public final int getScrollPosition(String path) {
		if (shownPath != null && fileListView != null) {
			scrollPositions.put(shownPath, fileListView.getFirstVisiblePosition());
		}
		shownPath = path;
		Integer pos = scrollPositions.get(path);
		return pos == null ? 0 : pos;
	}

	public final void showEmptyView(boolean show) {
		View emptyView = findViewById(R.id.empty_view);
		if (emptyView != null) {
			emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/** Ends the view; the subclasses call it from onDestroyView. */
	public final void releaseResources() {
		super.onDestroyView();
		scrollPositions.clear();
		shownPath = null;
	}

	/** A path was listed into fileList: shows the rows and the path. */
	public final void onPathLoaded(RefreshOption option) {
		adapter.notifyDataSetChanged();
		interactionHub.refreshPathPane();
	}

	public boolean canShowGrid() {
		return false;
	}

	public void onReset() {
	}

	@Override
	public final Activity getHostActivity() {
		return getActivity();
	}

	@Override
	public final View findViewById(int id) {
		return rootView.findViewById(id);
	}

	@Override
	public final FileEntry getItem(int position) {
		if (position < 0 || position >= fileList.size()) {
			return null;
		}
		return fileList.get(position);
	}

	@Override
	public final Collection<FileEntry> getAllFiles() {
		return fileList;
	}

	@Override
	public final void onDataChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void refreshList() {
		interactionHub.refreshFileList();
	}

	@Override
	public boolean canNavigateUp() {
		return interactionHub.navigateUp();
	}

	@Override
	public final FileViewBase getTaskHandler() {
		return interactionHub;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		interactionHub.createOptionsMenu(menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		interactionHub.prepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return interactionHub.onOptionsItemSelected(item);
	}
}
