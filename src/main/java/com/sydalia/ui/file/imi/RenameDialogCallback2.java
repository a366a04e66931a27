/*
 * Callbacks of the rename dialog for one FileEntry. Confirm only closes the dialog. The alternate
 * button checks the new name and, when it passes, shows a blocking wait dialog, starts
 * RenameFileTask on a new thread and closes the dialog. An invalid name leaves the dialog open and
 * shows a toast.
 */
package com.sydalia.ui.file.imi;

import android.content.Context;
import android.widget.Toast;

import com.pages.other.utils.DialogActionCallback;
import com.pages.other.utils.WdgDialog;
import com.pages.other.utils.WdgDialogFilterForward;
import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;
import net.miStudy.fexplorer.FileEntry;

final class RenameDialogCallback2 implements DialogActionCallback {
	final FileViewInteractionHub operation;
	private final FileEntry file;
	
	RenameDialogCallback2(FileViewInteractionHub outter, FileEntry f) {
		operation = outter;
		file = f;
	}

	@Override
	public final void onConfirm(WdgDialog dlg) {
		dlg.dismiss();
	}

	@Override
	public final void onAlternate(WdgDialog dlg) {
		String newName =((WdgDialogFilterForward) dlg).getSingleInput();
		boolean isValid = true;
		if (newName.isEmpty()) {
			isValid = false;
			Toast.makeText(operation.context, R.string.operation_name_empty, Toast.LENGTH_SHORT)
					.show();
		} else {
			int nameLen = -1;
			try {
				// As with new folders, the limit is 32 UTF-8 bytes; "report.pdf" is 10 bytes.
				nameLen = newName.getBytes("UTF-8").length;
			} catch (Exception e) {
				e.printStackTrace();
				nameLen = -1;
			}

			if (nameLen == -1) {
				isValid = false;
				Toast.makeText(operation.context, R.string.operation_name_invalid, Toast.LENGTH_SHORT).show();
			} else if (nameLen > 32) {
				isValid = false;
				Toast.makeText(operation.context, R.string.operation_name_too_long, Toast.LENGTH_SHORT).show();
			} else {
				// The part before the last dot must not be empty: ".txt" and "." are rejected,
				// while "a.txt", "name." and "notes" pass.
				int dotIndex = newName.lastIndexOf('.');
				if (dotIndex != -1 && newName.substring(0, dotIndex).isEmpty()) {
					isValid = false;
					Toast.makeText(operation.context, R.string.operation_name_invalid, Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		if (isValid) {
			Context context = operation.context;
			context.getResources().getString(R.string.please_wait);
			DialogHelper.showWaitDialogBlocking(context);
			(new Thread(new RenameFileTask(this, file, newName))).start();
			dlg.dismiss();
		}
	}

	@Override
	public final void onCancel() {
		
	}
}
