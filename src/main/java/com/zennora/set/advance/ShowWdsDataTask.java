/*
 * UI-thread step that passes the combined two-page WDS reply to SetWDSLayout.applyStatus for
 * display.
 */
package com.zennora.set.advance;

final class ShowWdsDataTask
  implements Runnable
{
  final WdsLoadTask parent;
  private final String xmlText;
  
  ShowWdsDataTask(WdsLoadTask parent, String xmlText)
  {
    this.parent = parent;
    this.xmlText = xmlText;
  }
  
  public final void run()
  {
    SetWDSLayout.applyStatus(this.parent.wdsLayout, this.xmlText);
  }
}
