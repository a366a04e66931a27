/*
 * UI-thread completion for ServerDeleteTask. It closes dialogs and shows a toast. On success it
 * removes the entry at position from the switcher's files and gallery and drops its bitmap from
 * the switcher's cache.
 */
package com.sydalia.ui.PIC;

import android.widget.Toast;

import android.net.Uri;

import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.xl.in.xlgo.R;

final class ServerDeleteResultRunnable implements Runnable {
	final ServerDeleteTask owner;
	private final boolean success;
	private final int position;
	private final String path;
	
	ServerDeleteResultRunnable(ServerDeleteTask owner, boolean success, int position, String url) {
		this.owner = owner;
		this.success = success;
		this.position = position;
		this.path = url;
	}
	
	@Override
	public final void run() {
		DialogHelper.dismissAll();
		if (this.success) {
			Integer key;
			Toast.makeText(this.owner.owner.owner, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
			// files is trimmed before the gallery at the same position, in the same order as the
			// direct delete paths.
			this.owner.owner.owner.files.remove(this.position);
			this.owner.owner.owner.gallery.removeAt(this.position);
			// The cache key is the hash of the full URL, as loadBitmap stores it.
			key = Integer.valueOf((FileAct_Imi.currentUrl + "sd" + Uri.encode(this.path)).hashCode());
			this.owner.owner.owner.cache.remove(key);
		} else {
			Toast.makeText(this.owner.owner.owner, R.string.operation_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
