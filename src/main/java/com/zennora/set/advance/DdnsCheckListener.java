/*
 * Shows or hides the DDNS content when the enable box changes, passing its state to
 * SetDDNSLayout.updateContentVisibility.
 */
package com.zennora.set.advance;

import android.widget.CompoundButton;

final class DdnsCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SetDDNSLayout layout;

  DdnsCheckListener(SetDDNSLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Reads enableCheckBox itself rather than the isChecked argument.
    if (this.layout.enableCheckBox.isChecked())
    {
      SetDDNSLayout.updateContentVisibility(this.layout, true);
      return;
    }
    SetDDNSLayout.updateContentVisibility(this.layout, false);
  }
}
