/*
 * Runs on the UI thread when the DDNS request returns a nonzero code. It closes all dialogs
 * through DialogHelper and shows a short "getting data failed" toast.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.DialogHelper;
import com.xl.in.xlgo.R;

final class DdnsFetchFailedRunnable
  implements Runnable
{
  final DdnsFetchTask fetchTask;

  DdnsFetchFailedRunnable(DdnsFetchTask fetchTask)
  {
    this.fetchTask = fetchTask;
  }

  @Override
  public final void run()
  {
    DialogHelper.dismissAll();
    Toast.makeText(fetchTask.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
  }
}
