/*
 * Dialog button handler for deleting one WDS entry: whichever button index arrives, it passes the
 * stored row index to SetWDSLayout.deleteEntry.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class DeleteWdsEntryListener
  implements DialogInterface.OnClickListener
{
  final SetWDSLayout wdsLayout;
  private final int index;
  
  DeleteWdsEntryListener(SetWDSLayout layout, int index)
  {
    this.wdsLayout = layout;
    this.index = index;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    SetWDSLayout.deleteEntry(this.wdsLayout, this.index);
  }
}
