/*
 * UI-thread failure step for a DDNS save: it dismisses every dialog, then has SetDDNSLayout show
 * its failure dialog.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class DdnsSubmitFailedRunnable
  implements Runnable
{
  final DdnsSubmitTask submitTask;

  DdnsSubmitFailedRunnable(DdnsSubmitTask submitTask)
  {
    this.submitTask = submitTask;
  }

  @Override
  public final void run()
  {
    DialogHelper.dismissAll();
    SetDDNSLayout.showFailDialog(this.submitTask.layout);
  }
}
