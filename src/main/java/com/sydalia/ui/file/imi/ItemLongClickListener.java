/*
 * A long press on a file row enters or leaves multi-select. With no action mode running, it
 * selects the pressed entry, shows its checkbox, starts a MultiSelectActionCallback action mode,
 * stores it on the activity and updates the count. If a mode is already running, it ends that mode
 * instead.
 */
package com.sydalia.ui.file.imi;

import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.xl.in.xlgo.R;
import net.miStudy.fexplorer.ActionModeHelper;
import net.miStudy.fexplorer.FileEntry;
import net.miStudy.fexplorer.MultiSelectActionCallback;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final FileViewInteractionHub operation;
	
	ItemLongClickListener(FileViewInteractionHub outer) {
		operation = outer;
	}
	
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		Log.v("ADDC", "------------onlongclick");
		ImageView checkBox = (ImageView) view.findViewById(R.id.file_checkbox);
		assert (checkBox != null && checkBox.getTag() != null);
		FileEntry fileInfo = (FileEntry) checkBox.getTag();
		
		// Toggled before setItemChecked so the hub sees the new state; if the hub refuses, the
		// else branch below reverts the toggle.
		fileInfo.selected = !fileInfo.selected;
		Log.v("ADDC", new StringBuilder(
				"------------tag.Selected=").append(fileInfo.selected).append("/FileAct_Imi.MACRO_MATERIAL=false")
				.toString());
		ActionMode mMode = ((FileAct_Imi) (operation.context)).getActionMode();
		if (mMode == null) {
			if (operation.setItemChecked(fileInfo)) {
				checkBox.setImageResource(fileInfo.selected ? R.drawable.btn_check_on_holo_light
						: R.drawable.btn_check_off_holo_light);
				if (!checkBox.isShown()) {
					checkBox.setVisibility(View.VISIBLE);
				}
				// isShown is still false after the checkbox itself was made visible only when an
				// ancestor is hidden, so the checkbox's parent is made visible too.
				if (!checkBox.isShown()) {
					((View) checkBox.getParent()).setVisibility(View.VISIBLE);
				}
			} else {
				fileInfo.selected = fileInfo.selected ? false : true;
			}
			Log.v("ADDC", "------------" + "set");
			// The new mode is saved on the activity so that CheckboxClickListener and later long
			// presses can find it through getActionMode.
			mMode = view.startActionMode(new MultiSelectActionCallback(operation.context, operation));
			((FileAct_Imi) (operation.context)).setActionMode(mMode);
			ActionModeHelper.updateSelectionCount(mMode, operation.context, operation.getSelectedEntries().size());
		} else {
			// This second flip cancels the one above, so a long press that ends the mode leaves
			// the entry's selection as it was.
			fileInfo.selected = !fileInfo.selected;
			mMode.finish();
		}
		return true;
	}
	
}
