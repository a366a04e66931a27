/*
 * Runnable that dismisses all dialogs through DialogHelper, then shows the owner's please-wait
 * message while uploads run.
 */
package com.sydalia.ui.file.imi;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class ShowWaitDialogTask
  implements Runnable
{
  final LoginAndUploadTask task;

  ShowWaitDialogTask(LoginAndUploadTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    DialogHelper.dismissAll();
    this.task.owner.showMessage(this.task.owner.context.getString(R.string.please_wait));
  }
}
