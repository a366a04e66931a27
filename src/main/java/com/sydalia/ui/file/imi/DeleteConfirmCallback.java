/*
 * Callback of a delete confirmation dialog in which only the alternate button acts. That button
 * shows a wait dialog, starts a DeleteFilesTask on a new thread with the chosen entries and
 * dismisses the dialog. Confirm and cancel do nothing.
 */
package com.sydalia.ui.file.imi;

import android.content.Context;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

import java.util.ArrayList;

final class DeleteConfirmCallback implements DialogActionCallback {
	final FileViewInteractionHub operation;
	/**
	 * Holds the entries to delete; DeleteFilesTask casts each element to FileEntry.
	 */
	private final ArrayList paths;
	
	DeleteConfirmCallback(FileViewInteractionHub outer, ArrayList paths) {
		this.operation = outer;
		this.paths = paths;
	}
	
	@Override
	public final void onConfirm(WdgDialog dlg) {
		
	}
	
	@Override
	public final void onAlternate(WdgDialog dlg) {
		Context context = operation.context;
		context.getResources().getString(R.string.please_wait);
		DialogHelper.showWaitDialog(context);
		(new Thread(new DeleteFilesTask(this, paths))).start();
		dlg.dismiss();
	}
	
	@Override
	public final void onCancel() {
		
	}
}
