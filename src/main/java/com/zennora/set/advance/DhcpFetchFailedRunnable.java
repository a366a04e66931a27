/*
 * UI-thread failure step for the DHCP fetch, used for a non-200 status or any exception. It
 * dismisses dialogs, shows a short "getting data failed" toast and sends the fail-get-data
 * broadcast, the same broadcast used for an unusable response.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class DhcpFetchFailedRunnable
  implements Runnable
{
  final DhcpFetchTask fetchTask;

  DhcpFetchFailedRunnable(DhcpFetchTask fetchTask)
  {
    this.fetchTask = fetchTask;
  }

  @Override
  public final void run()
  {
    DialogHelper.dismissAll();
    Toast.makeText(this.fetchTask.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
    Intent mIntent = new Intent();
    mIntent.setAction("com.sydalia.fail.get.data");
    this.fetchTask.layout.getContext().sendBroadcast(mIntent);
  }
}
