/*
 * Called when a file scan finishes. It turns the leading FileEntry objects of the scanned list
 * into PicItems appended to the controller's items. It then moves to the UI thread through
 * ScanResultRunnable, which refreshes the grid and starts thumbnail loading.
 */
package com.sydalia.ui.PIC;

import android.app.Activity;

import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.LoadCallback;

import java.util.ArrayList;

final class ScanCompleteCallback implements LoadCallback {
	final PicDlgCtr controller;
	private final ArrayList items;
	
	ScanCompleteCallback(PicDlgCtr controller, ArrayList items) {
		this.controller = controller;
		this.items = items;
	}
	
	@Override
	public final void onComplete() {
		ArrayList items = this.items;
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			if (item instanceof FileEntry) {
				FileEntry entry = (FileEntry) item;
				PicItem picItem = new PicItem();
				picItem.name = entry.name;
				picItem.path = entry.path;
				// Items are appended, so entries already in the controller's list stay.
				this.controller.items.add(picItem);
			} else {
				// Stops at the first element that is not a FileEntry. For example, [entry, entry,
				// other, entry] adds only two items.
				break;
			}
		}
		((Activity) this.controller.context).runOnUiThread(new ScanResultRunnable(this));
	}
}
