package net.miStudy.fexplorer;

import android.support.v4.app.Fragment;

/**
 * Fragment shown in FileAct_Imi. This plain one lists nothing; BaseFileFragment adds the list.
 */
public class FileFragment extends Fragment {

	public void refreshList() {
	}

	/** Goes up one folder; false when there is nothing to go up to. */
	public boolean canNavigateUp() {
		return false;
	}

	/** The hub that takes the picked uri, picked paths and the image viewer's return. */
	public FileViewBase getTaskHandler() {
		return null;
	}
}
