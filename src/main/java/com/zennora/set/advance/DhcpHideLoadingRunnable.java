/*
 * UI-thread step posted 500 ms after a complete DHCP fetch; it closes every dialog through
 * DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class DhcpHideLoadingRunnable
  implements Runnable
{
  final DhcpFetchTask fetchTask;

  DhcpHideLoadingRunnable(DhcpFetchTask fetchTask)
  {
    this.fetchTask = fetchTask;
  }

  @Override
  public final void run()
  {
    DialogHelper.dismissAll();
  }
}
