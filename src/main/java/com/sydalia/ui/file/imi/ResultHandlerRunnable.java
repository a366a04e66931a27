/*
 * Runs on the fragment's handler thread after a worker has filled the request's result. A String
 * result posts a need-internet or lost-session dialog. A list of FileEntry pages either reports
 * access denied or rebuilds the fragment's file list. Any other result, such as LocalFileWorker's
 * File array, matches neither branch and does nothing.
 */
package com.sydalia.ui.file.imi;

import com.xl.in.xlgo.R;

import com.pages.other.FileSorter;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.file.FileEntry;

import net.miStudy.fexplorer.ActionModeHelper;

import java.util.ArrayList;

final class ResultHandlerRunnable implements Runnable {

	final FileBrowseFragment fragment;
	
	private final String path;
	private final FileRequest item;
	
	ResultHandlerRunnable(FileBrowseFragment fragment, String path, FileRequest file) {
		this.fragment = fragment;
		this.path = path;
		this.item = file;
	}

	@Override
	public final void run() {
		
		// Captured before fileList is rebuilt and handed to ListRefresher along with this task.
		final int pos = fragment.getScrollPosition(path);
		
		if (item.result instanceof String) {
			// string only for error case
			String code = (String) item.result;
			// internet doesn't work
			if (code.equals("ADMIN_FROM_WAN_OK_BUT_INT_NO")) {
				fragment.handler.post(new NeedInternetDialogRunnable(this));
			}
			// session lost
			else if (code.equals("SD_NEED_LOGIN")) {
				fragment.handler.post(new AuthLostRunnable(this));
			}
		}
		else if (item.result instanceof ArrayList) {
			ArrayList results = (ArrayList) item.result;
			// An empty page list closes the dialog that onRefreshFileList opened, chosen by the
			// same presenter.waiting test, then shows access denied and returns the browser to the
			// previous path.
			if (results.isEmpty()) {
				if (fragment.presenter.waiting) {
					DialogHelper.dismissAll();
				}
				else if (fragment.progressDialog != null) {
					fragment.progressDialog.dismiss();
				}
				
				DialogHelper.showInfoDialog(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.access_denied));
				fragment.interactionHub.restorePreviousPath();
			}
			else {
				fragment.fileList.clear();
				for (int pageItr = 0; pageItr < results.size(); pageItr++) {
					FileEntry[] items = (FileEntry[]) results.get(pageItr);
					// sort in each page
					FileSorter.sort(items);
					for (FileEntry item : items) {
						net.miStudy.fexplorer.FileEntry fileItem = ActionModeHelper.toFileEntry(item);
						if (fileItem != null) {
							fragment.fileList.add(fileItem);
						}
					}
				}
				
				fragment.showEmptyView(fragment.fileList.size() == 0);
				fragment.handler.post(new ListRefresher(this, pos));
			}
		}
	}
}
