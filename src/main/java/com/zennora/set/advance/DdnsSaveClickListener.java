/*
 * Save-button handler that forwards any click to SetDDNSLayout.applySettings, whichever view was
 * clicked.
 */
package com.zennora.set.advance;

import android.view.View;

final class DdnsSaveClickListener
  implements View.OnClickListener
{
  final SetDDNSLayout layout;

  DdnsSaveClickListener(SetDDNSLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view)
  {
    this.layout.applySettings();
  }
}
