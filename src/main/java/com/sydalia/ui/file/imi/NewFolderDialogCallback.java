/*
 * Callbacks of the new-folder dialog. Confirm just closes the dialog. The alternate button
 * validates the typed name and, if it passes, shows a blocking wait dialog, starts
 * CreateFolderTask on a new thread and closes the dialog.
 */
package com.sydalia.ui.file.imi;

import android.content.Context;
import android.widget.Toast;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogFilterForward;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class NewFolderDialogCallback implements DialogActionCallback {
	final FileViewInteractionHub operation;
	
	NewFolderDialogCallback(FileViewInteractionHub outer) {
		super();
		operation = outer;
	}
	
	@Override
	public final void onConfirm(WdgDialog dlg) {
		dlg.dismiss();
	}
	
	@Override
	public final void onAlternate(WdgDialog dlg) {
		String folderName =((WdgDialogFilterForward) dlg).getSingleInput();
		boolean isValid = true;
		// A rejected name leaves the dialog open, so the input can be edited and sent again.
		if (folderName.isEmpty()) {
			isValid = false;
			Toast.makeText(operation.context, R.string.operation_name_empty, Toast.LENGTH_SHORT)
					.show();
		} else {
			int nameLen = -1;
			try {
				// Length is counted in UTF-8 bytes, not characters: "docs" is 4 bytes, while 11
				// CJK characters at 3 bytes each come to 33 and exceed the 32-byte limit.
				nameLen = folderName.getBytes("UTF-8").length;
			} catch (Exception e) {
				e.printStackTrace();
				// An encoding failure is marked with -1 and reported as an invalid name.
				nameLen = -1;
			}
			if (nameLen == -1) {
				isValid = false;
				Toast.makeText(operation.context, R.string.operation_name_invalid, Toast.LENGTH_SHORT).show();
			} else if (nameLen > 32) {
				isValid = false;
				Toast.makeText(operation.context, R.string.operation_name_too_long, Toast.LENGTH_SHORT).show();
			}
		}

		if (isValid) {
			Context context = operation.context;
			context.getResources().getString(R.string.please_wait);
			DialogHelper.showWaitDialogBlocking(context);
			(new Thread(new CreateFolderTask(this, folderName))).start();
			dlg.dismiss();
		}
	}
	
	@Override
	public final void onCancel() {
		
	}
}
