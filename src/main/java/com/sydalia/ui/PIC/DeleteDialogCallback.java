/*
 * Handles the delete choice from the ImageSwitcher's dialog, and the switcher's sourceMode decides
 * how. Mode 0 starts a ServerDeleteTask on a new thread behind a blocking wait dialog. Mode 2
 * deletes the file on disk at once. Any other mode reads the current item from the shared static
 * imageList and either deletes the local file or starts a LocalDeleteTask. Every direct removal
 * trims files and the gallery at the same index, so the two stay aligned.
 */
package com.sydalia.ui.PIC;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.sydalia.ui.DialogHelper;
import com.sydalia.ui.Main.App;
import com.sydalia.ui.openGl.ListItem;
import com.xl.in.xlgo.R;

import java.io.File;

final class DeleteDialogCallback implements DialogActionCallback {
	final ImageSwitcher owner;
	
	DeleteDialogCallback(ImageSwitcher owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCancel() {
		
	}

	@Override
	public final void onConfirm(WdgDialog owner) {
		
	}

	/**
	 * Delete is bound to the dialog's alternate button; confirm and cancel do nothing.
	 */
	@Override
	public final void onAlternate(WdgDialog dlg) {
		int currentIdx;
		String path;
		File file;
		ListItem info;
		
		if (this.owner.sourceMode == 0) {
			this.owner.getString(R.string.please_wait);
			DialogHelper.showWaitDialogBlocking(this.owner);
			currentIdx = this.owner.gallery.getPosition();
			// The position is captured now. The task reads files at that index on its own thread,
			// and the entry is removed later, on the UI thread, only if the server reports
			// success.
			new Thread(new ServerDeleteTask(this, currentIdx)).start();
			dlg.dismiss();
			return;
		}
		
		if (this.owner.sourceMode == 2) {
			// With an empty list the method returns without dismissing the dialog.
			if (this.owner.files.size() == 0) {
				return;
			}
			currentIdx = this.owner.gallery.getPosition();
			path = (String) this.owner.files.get(currentIdx);
			file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			// The entry is dropped from files and the gallery even when the file was already
			// missing on disk.
			this.owner.files.remove(currentIdx);
			this.owner.gallery.removeAt(currentIdx);
			dlg.dismiss();
			return;
		}
		
		currentIdx = this.owner.gallery.getPosition();
		// Out-of-range positions skip all removal, but the dialog is still dismissed below.
		if (currentIdx >= 0 && currentIdx < this.owner.files.size()) {
			info = ImageSwitcher.imageList.get(currentIdx);
			if (info.index == 0) { // 删除本地文件
				path = (String) this.owner.files.get(currentIdx);
				file = new File(path);
				if (file.exists()) {
					file.delete();
				}
				this.owner.files.remove(currentIdx);
				
				// The static imageList is shared with the GL scene. It is trimmed at the same
				// index, refreshed, and then pushed to the scene so the scene shows the shorter
				// list.
				ImageSwitcher.imageList.getItems().remove(currentIdx);
				ImageSwitcher.imageList.refresh();
				((App) this.owner.getApplicationContext()).getMainActivity().glView.getScene().updateGroup(ImageSwitcher.imageList);
				
				this.owner.gallery.removeAt(currentIdx);
			} else if (info.index == 100) {
				this.owner.getString(R.string.please_wait);
				DialogHelper.showWaitDialogBlocking(this.owner);
				new Thread(new LocalDeleteTask(this, info.file, currentIdx)).start();
			}
		}
		dlg.dismiss();
	}

}
