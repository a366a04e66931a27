package net.miStudy.fexplorer;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.sydalia.ui.file.imi.FileAct_Imi;
import com.xl.in.xlgo.R;

/**
 * Action mode of the file selection. On the router's disk (mode 1) it offers download and
 * delete; everywhere it offers rename (shown for one selected file) and select all.
 */
public class MultiSelectActionCallback implements ActionMode.Callback {
	static final int ACTION_DOWNLOAD = 1;
	static final int ACTION_DELETE = 2;
	static final int ACTION_SELECT_ALL = 3;

	final Context context;
	final FileViewBase hub;

	public MultiSelectActionCallback(Context context, FileViewBase hub) {
		this.context = context;
		this.hub = hub;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		if (FileAct_Imi.getFileMode(context) == 1) {
			menu.add(0, ACTION_DOWNLOAD, 0, R.string.download).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			menu.add(0, ACTION_DELETE, 1, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		menu.add(0, R.id.action_rename, 2, R.string.operation_rename)
				.setVisible(hub.getSelectedEntries().size() == 1);
		menu.add(0, ACTION_SELECT_ALL, 3, R.string.operation_selectall);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		int id = item.getItemId();
		if (id == ACTION_DOWNLOAD) {
			// The download keeps the action mode; its result finishes it.
			hub.startDownload();
		} else if (id == ACTION_DELETE) {
			// The confirm dialog holds its own copy of the selection.
			hub.confirmDelete();
			mode.finish();
		} else if (id == R.id.action_rename) {
			hub.showRenameDialog();
		} else if (id == ACTION_SELECT_ALL) {
			hub.toggleSelectAll();
			int count = hub.getSelectedEntries().size();
			mode.getMenu().findItem(R.id.action_rename).setVisible(count == 1);
			ActionModeHelper.updateSelectionCount(mode, context, count);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		((FileAct_Imi) context).setActionMode(null);
		hub.clearSelection();
	}
}
