/*
 * Queued by the Wi-Fi survey loader when a page lacks the expected markers; it closes dialogs
 * through DialogHelper.
 */
package com.zennora.set.advance;

import com.sydalia.ui.DialogHelper;

final class HideSurveyProgressTask
  implements Runnable
{
  final WifiSurveyLoadTask parent;
  
  HideSurveyProgressTask(WifiSurveyLoadTask parent)
  {
    this.parent = parent;
  }
  
  public final void run()
  {
    DialogHelper.dismissAll();
  }
}
