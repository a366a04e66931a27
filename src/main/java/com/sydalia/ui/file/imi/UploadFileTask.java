/*
 * Uploads one file, given by name and Uri, to port 61726 at the current address through
 * FileUploader, passing the extra argument and the owner along.
 */
package com.sydalia.ui.file.imi;

import android.net.Uri;

import com.sydalia.ui.file.HTTPShare.HttpShareHelper;
import com.sydalia.ui.file.wifiMonitor.FileUploader;

import java.util.HashMap;
import java.util.Map;

final class UploadFileTask
  implements Runnable
{
  final ImiFileViewHub owner;
  private final String fileName;
  private final Uri fileUri;
  private final String uploadArg;

  UploadFileTask(ImiFileViewHub owner, String fileName, Uri fileUri, String uploadArg)
  {
    this.owner = owner;
    this.fileName = fileName;
    this.fileUri = fileUri;
    this.uploadArg = uploadArg;
  }

  @Override
  public final void run()
  {
    // While the previous upload to the current address is unfinished, error 3 is reported and
    // nothing is sent.
    if (!HttpShareHelper.isUploadFinished(FileAct_Imi.currentUrlTrimmed))
    {
      this.owner.setProgress(3);
      return;
    }
    String uploadUrl = FileAct_Imi.currentUrlTrimmed + ":61726/upload";
    // The map holds just this one name-to-Uri pair.
    Map files = new HashMap();
    files.put(this.fileName, this.fileUri);
    FileUploader.uploadUriMap(uploadUrl, files, this.uploadArg, this.owner);
  }
}
