/*
 * Validates the name typed into the rename dialog. A name that passes shows a blocking wait
 * dialog, starts RenameTask on a new thread and closes the dialog. An invalid name shows a toast
 * and leaves the dialog open for another try.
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

final class RenameCallback implements DialogActionCallback {
    private final FileEntry item;
    final FileInteractionHub owner;

    RenameCallback(FileInteractionHub hub, FileEntry entry) {
        this.owner = hub;
        this.item = entry;
    }

    @Override
    public final void onAlternate(WdgDialog wdgdialog) {
        String singleInput = ((WdgDialogFilterForward) wdgdialog).getSingleInput();
        boolean valid = true;
        // Rules: the name is not empty, is at most 32 bytes in UTF-8, and has something before its
        // last dot.
        if (!singleInput.isEmpty()) {
            int utf8Len = -1;
            try {
                // The limit counts bytes, not characters, so 11 characters of 3 bytes each make 33
                // and are refused.
                utf8Len = singleInput.getBytes("UTF-8").length;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            if (utf8Len == -1) {
                Toast.makeText(this.owner.context, R.string.operation_name_invalid, Toast.LENGTH_SHORT).show();
                valid = false;
            }
            else if (utf8Len > 32) {
                Toast.makeText(this.owner.context, R.string.operation_name_too_long, Toast.LENGTH_SHORT).show();
                valid = false;
            }
            else {
                int i = singleInput.lastIndexOf('.');
                // A name like ".txt" has nothing before its last dot and is refused, while "a.txt"
                // or "notes" passes.
                if (i != -1) {
                    String k = singleInput.substring(0, i);
                    if (k.isEmpty()) {
                        Toast.makeText(this.owner.context, R.string.operation_name_invalid, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                }
            }
        }
        else {
            Toast.makeText(this.owner.context, R.string.operation_name_empty, Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (valid) {
            Context context = this.owner.context;
            this.owner.context.getResources().getString(R.string.please_wait);
            DialogHelper.showWaitDialogBlocking(context);
            new Thread(new RenameTask(this, item, singleInput)).start();
            wdgdialog.dismiss();
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(WdgDialog wdgdialog) {
        // Confirm closes the dialog without renaming; only onAlternate applies the name.
        wdgdialog.dismiss();
    }
}
