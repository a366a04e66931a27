/*
 * Callbacks of the rename dialog for one file entry. The alternate action checks the typed name;
 * if it passes, a blocking wait dialog is shown and RenameTask2 renames the entry on a worker
 * thread, with its result coming back through RenameResultRunnable.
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

final class RenameDialogCallback implements DialogActionCallback {

    final ImiFileViewHub owner;
    private final FileEntry item;

    RenameDialogCallback(final ImiFileViewHub owner, final FileEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onAlternate(final WdgDialog dialog) {
        // The dialog must be a WdgDialogFilterForward, since its single input holds the new name.
        final String singleInput = ((WdgDialogFilterForward) dialog).getSingleInput();
        boolean nameOk = true;
        boolean valid;
        if (singleInput.isEmpty()) {
            Toast.makeText(owner.context, R.string.operation_name_empty, Toast.LENGTH_SHORT).show();
            nameOk = false;
            valid = nameOk;
        } else {
            // Length stays -1 only if UTF-8 encoding throws, and that case is reported as an
            // invalid name.
            int length = -1;
            try {
                length = singleInput.getBytes("UTF-8").length;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (length == -1) {
                Toast.makeText(owner.context, R.string.operation_name_invalid, Toast.LENGTH_SHORT).show();
                nameOk = false;
                valid = nameOk;
            } else {
                valid = nameOk;
                // The limit counts bytes, not characters: 32 ASCII letters pass, but 11 characters
                // of three UTF-8 bytes each make 33 bytes and are rejected.
                if (length > 32) {
                    Toast.makeText(owner.context, R.string.operation_name_too_long, Toast.LENGTH_SHORT).show();
                    nameOk = false;
                    valid = nameOk;
                } else {
                    // A name made only of an extension (e.g. ".txt") is rejected
                    final int lastIndex = singleInput.lastIndexOf('.');
                    valid = nameOk;
                    // A dot elsewhere is fine: a.txt and a. both keep a non-empty part before the
                    // last dot and pass.
                    if (lastIndex != -1) {
                        valid = nameOk;
                        if (singleInput.substring(0, lastIndex).isEmpty()) {
                            Toast.makeText(owner.context, R.string.operation_name_invalid, Toast.LENGTH_SHORT).show();
                            valid = false;
                        }
                    }
                }
            }
        }
        // On a rejected name only a toast is shown and the dialog stays open for another try.
        if (valid) {
            final Context context = owner.context;
            owner.context.getResources().getString(R.string.please_wait);
            // The wait dialog is shown before the worker starts and the rename dialog closes only
            // after that, so the user cannot act during the rename.
            DialogHelper.showWaitDialogBlocking(context);
            new Thread(new RenameTask2(this, item, singleInput)).start();
            dialog.dismiss();
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(final WdgDialog dialog) {
        // Confirm closes the dialog without renaming anything.
        dialog.dismiss();
    }
}
