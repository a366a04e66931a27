/*
 * OK button handler for the Wi-Fi scan dialog; a click closes the dialog it was built with,
 * whichever view was clicked.
 */
package com.zennora.set.advance;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener
  implements View.OnClickListener
{
  final ShowWifiListDialogTask parent;
  private final Dialog dialog;
  
  DialogDismissClickListener(ShowWifiListDialogTask parent, Dialog dialog)
  {
    this.parent = parent;
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
