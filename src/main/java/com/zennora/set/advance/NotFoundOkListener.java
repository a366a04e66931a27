/*
 * Confirm-button handler for the no-Wi-Fi-found alert; its body is empty, so pressing the button
 * only closes the alert.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class NotFoundOkListener
  implements DialogInterface.OnClickListener
{
  final ShowWifiListDialogTask parent;
  
  NotFoundOkListener(ShowWifiListDialogTask parent)
  {
    this.parent = parent;
  }
  
  public final void onClick(DialogInterface dialog, int which) {}
}
