/*
 * Save-button handler that forwards any click to SetDHCPLayout.applySettings without using the
 * clicked view.
 */
package com.zennora.set.advance;

import android.view.View;

final class DhcpSaveClickListener
  implements View.OnClickListener
{
  final SetDHCPLayout layout;

  DhcpSaveClickListener(SetDHCPLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view)
  {
    this.layout.applySettings();
  }
}
