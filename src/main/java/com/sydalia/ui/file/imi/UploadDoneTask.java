/*
 * Runnable posted after a successful upload: it refreshes the owner's file list, then shows the
 * success popup with the message built by LoginAndUploadTask.
 */
package com.sydalia.ui.file.imi;

final class UploadDoneTask
  implements Runnable
{
  final LoginAndUploadTask task;
  private final String doneMessage;

  UploadDoneTask(LoginAndUploadTask task, String doneMessage)
  {
    this.task = task;
    this.doneMessage = doneMessage;
  }

  @Override
  public final void run()
  {
    this.task.owner.refreshFileList();
    this.task.owner.showUploadSuccessPopup(this.doneMessage);
  }
}
