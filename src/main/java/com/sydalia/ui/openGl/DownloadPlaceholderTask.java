package com.sydalia.ui.openGl;

import android.app.Activity;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.FileNode;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.wifiMonitor.FileDownloader;

import java.util.ArrayList;

import net.miStudy.fexplorer.ActionModeHelper;

/**
 * Action of the download button: the selected router files of the open folder are downloaded to
 * the phone on a new thread, with the scene's download dialog showing the progress.
 */
final class DownloadPlaceholderTask implements Runnable {
	
	final SelectionBar selectionBar;

	DownloadPlaceholderTask(SelectionBar selectbar) {
		selectionBar = selectbar;
	}

	@Override
	public final void run() {
		final ListRenderer scene = selectionBar.controller;
		int selected = scene.getTouchHandler().selectedIndex;
		if (selected < 0 || selected >= ListRenderer.gridItems.size()) {
			return;
		}
		ItemLayout layout = (ItemLayout) ListRenderer.gridItems.get(selected);
		ArrayList items = layout.getSource().getItems();
		final ArrayList files = new ArrayList();
		for (int i = 0; i < layout.entries.size(); i++) {
			FileNode node = ((ListItem) items.get(((Integer) layout.entries.get(i)).intValue())).file;
			if (node != null) {
				files.add(ActionModeHelper.toFileEntry((FileEntry) node.target));
			}
		}
		// FileDownloader fetches each file from the router under FileAct_Imi.currentUrl.
		FileAct_Imi.currentUrl = MainActivity.getBaseUrl();
		((Activity) selectionBar.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				scene.downloadDialog.setHeadline("");
				scene.downloadDialog.show();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				FileDownloader.downloadAll(files, scene);
			}
		}).start();
	}
}
