/*
 * Click handler that calls the layout's search method the same way for whichever view was clicked.
 */
package com.zennora.set.advance;

import android.view.View;

final class WdsLoadClickListener
  implements View.OnClickListener
{
  final SetWDSLayout wdsLayout;
  
  WdsLoadClickListener(SetWDSLayout layout)
  {
    this.wdsLayout = layout;
  }
  
  public final void onClick(View view)
  {
    this.wdsLayout.search();
  }
}
