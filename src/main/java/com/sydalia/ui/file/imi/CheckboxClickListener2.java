/*
 * Toggles the selection of the file entry tagged on a row's checkbox image, then sets the activity
 * title to the number of selected entries.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.xl.in.xlgo.R;

import net.miStudy.fexplorer.FileEntry;

final class CheckboxClickListener2 implements View.OnClickListener {

	final FileListItem_MultiChoose owner;
	
	CheckboxClickListener2(FileListItem_MultiChoose hub3) {
		owner = hub3;
	}

	@Override
	public final void onClick(View view) {
		// each item has one checkview
		ImageView img = (ImageView) view.findViewById(R.id.file_checkbox);
		assert (img != null && img.getTag() != null);
		
		// change the state 
		FileEntry i = (FileEntry) img.getTag();
		// The flag is flipped before setItemChecked is asked, and flipped back if it refuses, so a
		// rejected click leaves the entry and its icon unchanged.
		i.selected = !i.selected;
		if (owner.viewBase.setItemChecked(i)) {
			img.setImageResource(i.selected ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
		}
		else {
			i.selected = !i.selected;
		}
		
		((Activity) owner.getContext()).setTitle(
			owner.getContext().getString(R.string.multi_select_title, 
				new Object[] { 
					Integer.valueOf(owner.viewBase.getSelectedEntries().size()) 
				})
		);
	}
}
