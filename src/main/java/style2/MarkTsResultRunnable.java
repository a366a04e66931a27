/*
 * Runs on the UI thread with one complete mark_ts.xml body and passes it to showStatistics for the
 * poller's layout.
 */
package style2;

final class MarkTsResultRunnable
  implements Runnable
{
  final MarkTsPoller poller;
  private final String content;

  MarkTsResultRunnable(MarkTsPoller paramMarkTsPoller, String paramString)
  {
    this.poller = paramMarkTsPoller;
    this.content = paramString;
  }

  public final void run()
  {
    StatisLayout6600.showStatistics(this.poller.layout, this.content);
  }
}
