package net.miStudy.fexplorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Base of the list adapters; the rows are bound from the hub's entries.
 */
public class FileListAdapter extends ArrayAdapter<FileEntry> {
	public LayoutInflater inflater;
	public FileViewBase fileView;
	public FileIconHelper iconHelper;

	public FileListAdapter(Context context, int resource, List<FileEntry> objects, FileViewBase fileView,
			FileIconHelper iconHelper) {
		super(context, resource, objects);
		this.inflater = LayoutInflater.from(context);
		this.fileView = fileView;
		this.iconHelper = iconHelper;
	}
}
