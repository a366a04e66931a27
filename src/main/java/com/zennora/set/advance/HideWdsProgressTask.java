/*
 * Queued by the WDS loader 500 ms after the data display task; it closes dialogs through
 * DialogHelper.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class HideWdsProgressTask
  implements Runnable
{
  final WdsLoadTask parent;
  
  HideWdsProgressTask(WdsLoadTask parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    DialogHelper.dismissAll();
  }
}
