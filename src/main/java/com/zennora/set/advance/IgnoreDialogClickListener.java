/*
 * Dialog button handler with an empty body, so a click adds nothing to what the dialog does
 * itself.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

final class IgnoreDialogClickListener
  implements DialogInterface.OnClickListener
{
  final SetWDSLayout wdsLayout;
  
  IgnoreDialogClickListener(SetWDSLayout layout)
  {
    this.wdsLayout = layout;
  }
  
  public final void onClick(DialogInterface dialog, int which) {}
}
