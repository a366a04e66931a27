/*
 * UI-thread step posted by DdnsFetchTask after a complete DDNS response. It passes the response
 * text and the extracted enable value to SetDDNSLayout.showStatus, then fires the optional
 * callback.
 */
package com.zennora.set.advance;

final class DdnsApplyRunnable
  implements Runnable
{
  private final String enableValue;
  private final String xmlContent;
  private final DdnsCallback callback;
  final DdnsFetchTask fetchTask;

  DdnsApplyRunnable(DdnsFetchTask fetchTask, String xmlContent, String enableValue, DdnsCallback callback)
  {
    this.fetchTask = fetchTask;
    this.xmlContent = xmlContent;
    this.enableValue = enableValue;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    // Status is shown before the callback, so DdnsSavedCallback acts on the refreshed views.
    SetDDNSLayout.showStatus(this.fetchTask.layout, this.xmlContent, this.enableValue);
    if(this.callback != null){
    	callback.onCompleted();
    }
  }
}
