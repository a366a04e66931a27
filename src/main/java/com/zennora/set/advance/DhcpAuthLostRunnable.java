/*
 * UI-thread step posted when a DHCP save returns a login page. It shows the auth-lost toast and
 * then dismisses every dialog, while DhcpSubmitTask sends the auth-lost broadcast itself.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class DhcpAuthLostRunnable
  implements Runnable
{
  final DhcpSubmitTask submitTask;

  DhcpAuthLostRunnable(DhcpSubmitTask submitTask)
  {
    this.submitTask = submitTask;
  }

  @Override
  public final void run()
  {
	Toast.makeText(this.submitTask.layout.getContext(), R.string.auth_lost ,Toast.LENGTH_SHORT).show();
    DialogHelper.dismissAll();
  }
}
