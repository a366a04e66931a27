package net.miStudy.fexplorer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.imi.PathUtils;
import com.sydalia.ui.style.Theme;
import com.xl.in.xlgo.R;

import java.util.ArrayList;
import java.util.HashSet;

import zallaVel.MetroMainAct;

/**
 * Hub between a file list fragment (its FileBrowserHost) and the user: path bar and breadcrumb,
 * current and root path, the selection with its action mode, and the options menu. The
 * subclasses add the operations of their screen.
 */
public abstract class FileViewBase {
	public Context context;
	public FileBrowserHost host;
	public String currentPath;
	public String rootPath;
	/** Path shown before the last setCurrentPath; restorePreviousPath goes back to it. */
	public String previousPath;
	/** The path given to setRootPath. */
	public String initialPath;
	public ArrayList<FileEntry> selectedFiles = new ArrayList<FileEntry>();
	/** Breadcrumb dropdown, holding R.id.dropdown_navigation_list. */
	public View navigationBar;
	public TextView currentPathView;
	public ListView fileListView;
	/** Breadcrumb row click: the row's tag is the real path to go to. */
	public View.OnClickListener navigationClickListener;
	public RefreshOption sortHelper = new RefreshOption();
	/** The host shows the shared wait dialog instead of its own while listing. */
	public boolean waiting;
	public boolean adapterAttached;
	ExplorerMode mode = ExplorerMode.View;
	HashSet<String> excludedPaths = new HashSet<String>();

	public FileViewBase(FileBrowserHost host) {
		this.host = host;
		this.context = host.getHostActivity();
		currentPathView = (TextView) host.findViewById(R.id.current_path_view);
		navigationBar = host.findViewById(R.id.dropdown_navigation);
		View upLevel = host.findViewById(R.id.path_pane_up_level);
		if (upLevel != null) {
			upLevel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					navigateUp();
				}
			});
		}
		View pathPane = host.findViewById(R.id.current_path_pane);
		if (pathPane != null) {
			pathPane.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onNavigationBarClick();
				}
			});
		}
		navigationClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String path = (String) v.getTag();
				showDropdownNavigation(false);
				setCurrentPath(path);
				refreshFileList();
			}
		};
		initListView();
	}

	/** Finds the list view and sets its click listeners. */
	protected abstract void initListView();

	/** Sets the root the up button stops at, and goes there. */
	public abstract void setRootPath(String path);

	/** Builds the breadcrumb dropdown, or closes it when open. */
	protected abstract void onNavigationBarClick();

	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

	/** Enters a path; the caller lists it with refreshFileList. */
	public void setCurrentPath(String path) {
		previousPath = currentPath;
		currentPath = path;
	}

	public final String getCurrentPath() {
		return currentPath;
	}

	public final String getRootPath() {
		return rootPath;
	}

	/** Back to the path before the last change, after the new one could not be listed. */
	public final void restorePreviousPath() {
		currentPath = previousPath;
	}

	public void refreshFileList() {
		clearSelection();
		host.onRefreshFileList(currentPath, sortHelper);
	}

	/** Goes up one folder and lists it; false at the root. */
	public boolean navigateUp() {
		showDropdownNavigation(false);
		if (currentPath.equals(rootPath)) {
			return false;
		}
		setCurrentPath(PathUtils.parentDirectory(currentPath));
		refreshFileList();
		return true;
	}

	public void refreshPathPane() {
		updateNavigationPane();
	}

	protected void updateNavigationPane() {
		if (currentPathView != null) {
			currentPathView.setText(host.getDisplayPath(currentPath));
		}
	}

	public final void showDropdownNavigation(boolean show) {
		if (navigationBar != null) {
			navigationBar.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public final FileEntry getFile(int position) {
		return host.getItem(position);
	}

	public final void setMode(ExplorerMode mode) {
		this.mode = mode;
	}

	public final ExplorerMode getMode() {
		return mode;
	}

	/** Whether the rows take their check mark from the selection by path. */
	public boolean isMultiChoose() {
		return false;
	}

	public final boolean isPathSelected(String path) {
		for (FileEntry entry : selectedFiles) {
			if (entry.filePath.equals(path)) {
				return true;
			}
		}
		return false;
	}

	public final boolean isExcludeEnabled() {
		return !excludedPaths.isEmpty();
	}

	public final boolean isExcluded(String path) {
		return excludedPaths.contains(path);
	}

	/* selection */

	/** Mirrors the entry's selected flag (already flipped by the caller) into the selection. */
	public boolean setItemChecked(FileEntry entry) {
		if (entry.selected) {
			selectedFiles.add(entry);
		} else {
			selectedFiles.remove(entry);
		}
		return true;
	}

	public final ArrayList<FileEntry> getSelectedEntries() {
		return selectedFiles;
	}

	public boolean isInSelection() {
		return ((FileAct_Imi) context).getActionMode() != null;
	}

	public final boolean isSelectedAll() {
		int count = host.getAllFiles().size();
		return count != 0 && selectedFiles.size() == count;
	}

	public void clearSelection() {
		if (selectedFiles.isEmpty()) {
			return;
		}
		for (FileEntry entry : selectedFiles) {
			entry.selected = false;
		}
		selectedFiles.clear();
		host.onDataChanged();
	}

	/** Closes the dropdown and the action mode. */
	public void exitSelectionMode() {
		showDropdownNavigation(false);
		ActionMode actionMode = ((FileAct_Imi) context).getActionMode();
		if (actionMode != null) {
			actionMode.finish();
		}
	}

	public void selectAll() {
		selectedFiles.clear();
		for (FileEntry entry : host.getAllFiles()) {
			entry.selected = true;
			selectedFiles.add(entry);
		}
		host.onDataChanged();
	}

	public void toggleSelectAll() {
		if (!isSelectedAll()) {
			selectAll();
		} else {
			clearSelection();
		}
	}

	/* operations; each screen overrides the ones it offers */

	protected void openFile(FileEntry entry) {
		FileOpener.open(context, entry.filePath);
	}

	public void startDownload() {
	}

	public void confirmDelete() {
	}

	public void showRenameDialog() {
	}

	public void showCreateFolderDialog() {
	}

	protected void openFileChooser() {
	}

	protected void openFileActivity() {
	}

	protected void showFormatDialog() {
	}

	protected void onOperationUploadAll() {
	}

	public void onOperationCopy() {
	}

	public void onOperationMove() {
	}

	public void onOperationSend() {
	}

	/** A file picked through the chooser (request 0). */
	public void uploadUri(Uri uri) {
	}

	/** Local paths picked in mode 2 (request 1). */
	public void uploadFiles(ArrayList paths) {
	}

	public void onPauseHook() {
	}

	public void onResumeHook() {
	}

	public void onEmptyHook() {
	}

	public String getMimeType(String name) {
		return FileOpener.getMimeType(name);
	}

	/* options menu */

	public boolean createOptionsMenu(Menu menu) {
		menu.clear();
		showDropdownNavigation(false);
		addMenuItem(menu, 16, 0, R.string.operation_selectall, R.drawable.ic_menu_select_all);
		addMenuItem(menu, 15, 6, R.string.operation_refresh, R.drawable.ic_menu_refresh);
		return true;
	}

	public boolean prepareOptionsMenu(Menu menu) {
		return true;
	}

	public final MenuItem addMenuItem(Menu menu, int itemId, int order, int titleRes, int iconRes) {
		MenuItem item = menu.add(0, itemId, order, titleRes);
		if (iconRes != 0) {
			item.setIcon(iconRes);
		}
		return item;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 15:
			refreshFileList();
			break;
		case 16:
			toggleSelectAll();
			break;
		case 100:
			showCreateFolderDialog();
			break;
		case 999:
			onOperationUploadAll();
			break;
		case 1001:
			openFileChooser();
			break;
		case 1002:
			openFileActivity();
			break;
		case 1003:
			showFormatDialog();
			break;
		case 1004:
			Intent intent = new Intent(context, MetroMainAct.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			Theme.getInstance().startWithAnimation(context, intent);
			((Activity) context).finish();
			break;
		default:
			return false;
		}
		return true;
	}

	protected static String joinPath(String dir, String name) {
		return dir.endsWith("/") ? dir + name : dir + "/" + name;
	}
}
