/*
 * UI-thread step, posted half a second after a successful DDNS fetch, that closes every dialog
 * through DialogHelper.dismissAll.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class DdnsHideLoadingRunnable
  implements Runnable
{
  final DdnsFetchTask fetchTask;

  DdnsHideLoadingRunnable(DdnsFetchTask fetchTask)
  {
    this.fetchTask = fetchTask;
  }

  @Override
  public final void run()
  {
    DialogHelper.dismissAll();
  }
}
