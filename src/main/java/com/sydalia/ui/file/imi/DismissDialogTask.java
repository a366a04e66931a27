/*
 * Runnable that closes the owner's upload dialog and resets its progress to zero with empty text.
 */
package com.sydalia.ui.file.imi;

final class DismissDialogTask
  implements Runnable
{
  final LoginAndUploadTask task;

  DismissDialogTask(LoginAndUploadTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.owner.uploadDialog.dismiss();
    this.task.owner.uploadDialog.updateProgress(0, "");
  }
}
