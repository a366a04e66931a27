package net.miStudy.fexplorer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root view of a list row; bindItem fills it from its entry.
 */
public abstract class FileListItem extends LinearLayout {
	public FileViewBase viewBase;

	public FileListItem(Context context) {
		super(context);
	}

	public FileListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void bindItem(FileEntry entry, FileViewBase fileViewBase);
}
