/*
 * Forwards each list item click, with its parent, view, position and id unchanged, to the owning
 * FileInteractionHub's onItemClick.
 */
package com.sydalia.ui.file.imi;

import android.view.View;
import android.widget.AdapterView;

/**
 * 功能	文件项点击事件监听器 <br>
 */

final class FileItemClickListener implements AdapterView.OnItemClickListener {
	
	final FileInteractionHub owner;
	
	FileItemClickListener(FileInteractionHub owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.onItemClick(parent, view, position, id);
	}


}
