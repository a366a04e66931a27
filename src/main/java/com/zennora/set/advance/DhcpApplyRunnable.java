/*
 * UI-thread step that carries the six DHCP values extracted from the fetched XML (server IP,
 * subnet mask, enable flag, pool start, pool end and lease time) into SetDHCPLayout.showSettings.
 */
package com.zennora.set.advance;

final class DhcpApplyRunnable
  implements Runnable
{
  /**
   * The fields hold the raw extracted strings. A tag absent from the response arrives as whatever
   * extractTagValue returned for it.
   */
  private final String enable;
  private final String end;
  final DhcpFetchTask fetchTask;
  private final String ip;
  private final String start;
  private final String submask;
  private final String time;

  DhcpApplyRunnable(DhcpFetchTask fetchTask, String ip, String submask, String enable, String start, String end, String time)
  {
    this.fetchTask = fetchTask;
    this.ip = ip;
    this.submask = submask;
    this.enable = enable;
    this.start = start;
    this.end = end;
    this.time = time;
  }

  @Override
  public final void run()
  {
    // The order ip, submask, enable, start, end, time must match showSettings.
    SetDHCPLayout.showSettings(this.fetchTask.layout, this.ip, this.submask, this.enable, this.start, this.end, this.time);
  }
}
