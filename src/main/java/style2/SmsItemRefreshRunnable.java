/*
 * Refresh callback that the item click listener hands to showDeleteDialog; it redraws the
 * notification layout.
 */
package style2;

final class SmsItemRefreshRunnable
  implements Runnable
{
  final NotifactionItemClickListener listener;

  SmsItemRefreshRunnable(NotifactionItemClickListener paramNotifactionItemClickListener)
  {
    this.listener = paramNotifactionItemClickListener;
  }

  public final void run()
  {
    this.listener.layout.refresh();
  }
}
