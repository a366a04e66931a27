/*
 * Refresh callback created by SmsOpenRunnable; on run it redraws the layout it was given.
 */
package style2;

final class SmsRefreshRunnable
  implements Runnable
{
  final SmsOpenRunnable opener;
  private final NotifactionLayout layout;

  SmsRefreshRunnable(SmsOpenRunnable paramSmsOpenRunnable, NotifactionLayout paramNotifactionLayout)
  {
    this.opener = paramSmsOpenRunnable;
    this.layout = paramNotifactionLayout;
  }

  public final void run()
  {
    this.layout.refresh();
  }
}
