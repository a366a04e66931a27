package net.miStudy.fexplorer;

import android.app.Activity;
import android.view.View;

import java.util.Collection;

/**
 * What a FileViewBase needs from the fragment that shows its list.
 */
public interface FileBrowserHost {
	Activity getHostActivity();

	View findViewById(int id);

	/** Path as shown in the path bar for a real path. */
	String getDisplayPath(String path);

	/** Real path for a path shown in the path bar. */
	String getRealPath(String displayPath);

	/** Lists the path into the host's file list. */
	boolean onRefreshFileList(String path, RefreshOption option);

	FileEntry getItem(int position);

	Collection<FileEntry> getAllFiles();

	void onDataChanged();
}
