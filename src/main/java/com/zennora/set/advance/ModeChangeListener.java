/*
 * Radio group listener with an empty body, so choosing another mode runs no code here.
 */
package com.zennora.set.advance;

import android.widget.RadioGroup;

final class ModeChangeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final SetWDSLayout wdsLayout;
  
  ModeChangeListener(SetWDSLayout layout)
  {
    this.wdsLayout = layout;
  }
  
  public final void onCheckedChanged(RadioGroup group, int checkedId) {}
}
