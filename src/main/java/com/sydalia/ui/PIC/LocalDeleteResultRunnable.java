/*
 * Applies a LocalDeleteTask result on the UI thread. Dialogs are closed in both cases. On success
 * it removes the entry at position from the switcher's files, the static imageList and the
 * gallery, and then drops the cached bitmap. On failure it only shows a toast.
 */
package com.sydalia.ui.PIC;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.file.FileEntry;
import com.xl.in.xlgo.R;

final class LocalDeleteResultRunnable implements Runnable {
	final LocalDeleteTask owner;
	private final boolean success;
	private final int position;
	private final FileEntry entry;
	
	LocalDeleteResultRunnable(LocalDeleteTask task, boolean success, int position, FileEntry entry){
		this.owner = task;
		this.success = success;
		this.position = position;
		this.entry = entry;
	}
	
	@Override
	public final void run() {
		DialogHelper.dismissAll();
		if (this.success) {
			Integer key;
			Toast.makeText(this.owner.owner.owner, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			// The position was captured before the request. The three lists are trimmed at that
			// same index in the same order as the direct delete in DeleteDialogCallback.
			this.owner.owner.owner.files.remove(this.position);

			ImageSwitcher.imageList.getItems().remove(position);
			ImageSwitcher.imageList.refresh();
			((App) this.owner.owner.owner.getApplicationContext()).getMainActivity().glView.getScene().updateGroup(ImageSwitcher.imageList);
			
			this.owner.owner.owner.gallery.removeAt(this.position);
			// The key is the hashCode of path followed by name with nothing between them. For
			// example, path /sd/ and name a.jpg give "/sd/a.jpg".hashCode(), so only an entry
			// stored under that key is removed.
			key = Integer.valueOf(new StringBuilder(String.valueOf(this.entry.path)).append(this.entry.name).toString().hashCode());
			this.owner.owner.owner.cache.remove(key);
		} else {
			Toast.makeText(this.owner.owner.owner, R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
