/*
 * Click handler that delegates to SetDDNSLayout.hideSoftInput for its layout and ignores the
 * clicked view.
 */
package com.zennora.set.advance;

import android.view.View;

final class DdnsActionClickListener
  implements View.OnClickListener
{
  final SetDDNSLayout layout;

  DdnsActionClickListener(SetDDNSLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view)
  {
    SetDDNSLayout.hideSoftInput(this.layout);
  }
}
