/*
 * Re-checks the add button after every edit by calling SetWDSLayout.updateAddButton. The before
 * and during hooks are empty, so only the finished text is acted on.
 */
package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

final class WdsInputWatcher
  implements TextWatcher
{
  final SetWDSLayout wdsLayout;
  
  WdsInputWatcher(SetWDSLayout layout)
  {
    this.wdsLayout = layout;
  }
  
  public final void afterTextChanged(Editable editable)
  {
    SetWDSLayout.updateAddButton(this.wdsLayout);
  }
  
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  public final void onTextChanged(CharSequence text, int start, int before, int count) {}
}
