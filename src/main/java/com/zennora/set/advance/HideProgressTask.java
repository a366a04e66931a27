/*
 * Queued by the URL filter loader once loading ends; it calls DialogHelper.dismissAll on the UI
 * thread.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class HideProgressTask
  implements Runnable
{
  final UrlFilterLoadTask parent;
  
  HideProgressTask(UrlFilterLoadTask parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    DialogHelper.dismissAll();
  }
}
