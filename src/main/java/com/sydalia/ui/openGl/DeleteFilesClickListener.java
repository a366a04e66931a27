/*
 * Deletes the files directly inside the directory named by AppUtils.getSessionToken when the clear
 * dialog is confirmed.
 */
package com.sydalia.ui.openGl;

import android.content.DialogInterface;

import com.sydalia.ui.AppUtils;

import java.io.File;

final class DeleteFilesClickListener
    implements android.content.DialogInterface.OnClickListener {

    final GlGestureHandler owner;

    DeleteFilesClickListener(GlGestureHandler glgesturehandler) {
        owner = glgesturehandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        String s = AppUtils.getSessionToken();
        File file = new File(s);
        if (file.exists())
        {
            // listFiles gives null for a non-directory or on an I/O error, hence the guard.
            // File.delete does not recurse, so non-empty subfolders stay, and failures are
            // ignored.
            File afile[] = file.listFiles();
            for (int j = 0; afile != null && j < afile.length; j++)
            {
                File file1 = afile[j];
                file1.delete();
            }
        }
    }
}
