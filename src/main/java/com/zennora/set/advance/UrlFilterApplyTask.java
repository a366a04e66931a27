/*
 * UI-thread step that hands SetURLFilterLayout.updateFromResponse two things: the holder, whose
 * name carries the whole reply body, and the extracted enable value that the loader passes as
 * xmlText.
 */
package com.zennora.set.advance;

import com.sydalia.ui.ContextHolder;

final class UrlFilterApplyTask
  implements Runnable
{
  final UrlFilterLoadTask parent;
  private final ContextHolder info;
  private final String xmlText;
  
  UrlFilterApplyTask(UrlFilterLoadTask parent, ContextHolder info, String xmlText)
  {
    this.parent = parent;
    this.info = info;
    this.xmlText = xmlText;
  }
  
  public final void run()
  {
    SetURLFilterLayout.updateFromResponse(this.parent.urlFilterLayout, this.info, this.xmlText);
  }
}
