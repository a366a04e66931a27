/*
 * UI-thread outcome step for a DHCP save. On success it shows a toast and finishes the hosting
 * Activity; on failure it shows a failure toast and keeps the screen open. Either way, all dialogs
 * are dismissed last.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class DhcpResultRunnable
  implements Runnable
{
  /**
   * True only when the reply marked both srv_ip and submask as 1.
   */
  private final boolean succeeded;
  final DhcpSubmitTask submitTask;

  DhcpResultRunnable(DhcpSubmitTask submitTask, boolean succeeded)
  {
    this.submitTask = submitTask;
    this.succeeded = succeeded;
  }

  @Override
  public final void run()
  {
    if (this.succeeded)
    {
      Toast.makeText(this.submitTask.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
      ((Activity)this.submitTask.layout.getContext()).finish();
    }
    else
    {
      Toast.makeText(this.submitTask.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
    DialogHelper.dismissAll();
  }
}
