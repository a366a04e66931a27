/*
 * Starts sending the chosen files to the device's upload service, but only once the device reports
 * that no earlier upload is still running.
 */
package com.sydalia.ui.file.imi;

import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.wifiMonitor.FileUploader;

import java.util.ArrayList;

final class UploadStartRunnable implements Runnable
{
    final ImiFileViewHub owner;
    private final ArrayList files;
    private final String path;

    UploadStartRunnable(ImiFileViewHub owner, ArrayList files, String path)
    {
        this.owner = owner;
        this.files = files;
        this.path = path;
    }

    public final void run()
    {
        // While the device is still busy, progress code 3 is set and nothing is sent.
        if (!HttpShareHelper.isUploadFinished(FileAct_Imi.currentUrlTrimmed))
        {
            owner.setProgress(3);
        }
        else
        {
            FileUploader.uploadFileList((new StringBuilder(String.valueOf(FileAct_Imi.currentUrlTrimmed))).append(":61726/upload").toString(), files, path, this.owner);
        }
    }
}
