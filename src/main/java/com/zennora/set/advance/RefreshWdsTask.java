/*
 * UI-thread step after a delete request; it reloads the entries through the deleting task's
 * layout.
 */
package com.zennora.set.advance;

final class RefreshWdsTask
  implements Runnable
{
  final DeleteWdsEntryTask parent;
  
  RefreshWdsTask(DeleteWdsEntryTask parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    this.parent.wdsLayout.loadEntries();
  }
}
