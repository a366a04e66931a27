/*
 * Handles a tap on a file row while multi-select is active. It flips the row's FileEntry selection
 * and lets the view base accept or reject the change, then redraws the checkbox. It shows the
 * rename action only when exactly one entry is selected, and passes the new selection count to
 * ActionModeHelper.
 */
package com.sydalia.ui.file.imi;

import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.xl.in.xlgo.R;
import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.FileEntry;

final class CheckboxClickListener implements View.OnClickListener {

	final FileListItem_Imi item;
	
	CheckboxClickListener(FileListItem_Imi item) {
		this.item = item;
	}
	
	public final void onClick(View v) {
		ImageView checkBox = (ImageView) v.findViewById(R.id.file_checkbox);
		assert (checkBox != null && checkBox.getTag() != null);
		FileEntry fileInfo = (FileEntry) checkBox.getTag();
		// The flag is flipped before setItemChecked so the view base sees the new state; if the
		// view base refuses, the else branch flips it back so the entry and the view stay in step.
		fileInfo.selected = !fileInfo.selected;
		ActionMode mMode = ((FileAct_Imi) (item.getContext())).getActionMode();
		if (item.viewBase.setItemChecked(fileInfo)) {
			checkBox.setImageResource(fileInfo.selected ? R.drawable.btn_check_on_holo_light
					: R.drawable.btn_check_off_holo_light);
		} else {
			fileInfo.selected = !fileInfo.selected;
		}
		
		MenuItem m_renameItem = mMode.getMenu().findItem(R.id.action_rename);
		if (m_renameItem != null) {
			// Rename needs a single target: with two entries selected the item is hidden, and with
			// one it is shown.
			if (item.viewBase.getSelectedEntries().size() == 1) {
				m_renameItem.setVisible(true);
			} else {
				m_renameItem.setVisible(false);
			}
		}
		ActionModeHelper.updateSelectionCount(mMode, item.getContext(), item.viewBase.getSelectedEntries().size());
	}
	
}
