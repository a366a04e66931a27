/*
 * Binds a FileEntry to a multi-choose list row. Unlike FileListItem_Imi, it always sets the
 * checkbox image, tag and the file_checkbox_area listener and never changes the checkbox's
 * visibility. Clicks go to CheckboxClickListener2, and directories show "-- --" as their size.
 */
package com.sydalia.ui.file.imi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.xl.in.xlgo.R;

import net.miStudy.fexplorer.FileEntry;
import net.miStudy.fexplorer.FileIconHelper;
import net.miStudy.fexplorer.FileListItem;

public class FileListItem_MultiChoose extends FileListItem {

	protected View.OnClickListener checkboxClickListener = new CheckboxClickListener2(this);

	public FileListItem_MultiChoose(Context context) {
		super(context);
	}

	public FileListItem_MultiChoose(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public final void bindItem(FileEntry path,
			net.miStudy.fexplorer.FileViewBase fileViewBase) {
		viewBase = fileViewBase;
		// The selected flag is overwritten only when the view base reports multi-choose; otherwise
		// the entry's existing value sets the checkbox and the row selection.
		if (viewBase.isMultiChoose()) {
			path.selected = viewBase.isPathSelected(path.filePath);
		}

		ImageView checkbox = (ImageView) findViewById(R.id.file_checkbox);

		checkbox.setImageResource(path.selected ? R.drawable.btn_check_on_holo_light
				: R.drawable.btn_check_off_holo_light);
		checkbox.setTag(path);
		findViewById(R.id.file_checkbox_area).setOnClickListener(checkboxClickListener);
		this.setSelected(path.selected);

		net.miStudy.fexplorer.ActionModeHelper.setItemText(this, R.id.file_name, path.fileName);

		if (path.isDirectory) {
			net.miStudy.fexplorer.ActionModeHelper.setItemText(this, R.id.file_size, "-- --");
		} else {
			net.miStudy.fexplorer.ActionModeHelper.setItemText(this, R.id.file_size, net.miStudy.fexplorer.ActionModeHelper.formatSize(path.size));
		}

		ImageView view = (ImageView) findViewById(R.id.file_image);
		if (path.isDirectory) {
			view.setImageResource(R.drawable.hanicon_directory);
		} else {
			FileIconHelper.setIcon(path, view);
		}
	}
}
