/*
 * Handles a tap on a notification row. An unread entry is first marked read locally and on the
 * server. Every tapped entry then opens the delete dialog with a confirm-delete callback and a
 * list refresh callback.
 */
package style2;

import android.view.View;
import android.widget.AdapterView;

final class NotifactionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final NotifactionLayout layout;

  NotifactionItemClickListener(NotifactionLayout paramNotifactionLayout)
  {
    this.layout = paramNotifactionLayout;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The row position indexes straight into the layout's item list, so the list and the adapter
    // must stay in the same order.
    NotificationEntry localNotificationEntry = (NotificationEntry)this.layout.notificationList.items.get(paramInt);
    // "3" marks an unread message
    if (localNotificationEntry.status.equals("3"))
    {
      // Marks the entry read and redraws before startEntryTask, so the list changes without waiting
      // on the server.
      localNotificationEntry.status = "1";
      this.layout.notificationList.refresh();
      NotifactionLayout.startEntryTask(this.layout, localNotificationEntry);
    }

    SmsDeleteConfirmRunnable localSmsDeleteConfirmRunnable = new SmsDeleteConfirmRunnable(this, localNotificationEntry);
    SmsItemRefreshRunnable localSmsItemRefreshRunnable = new SmsItemRefreshRunnable(this);
    NotifactionLayout.showDeleteDialog(this.layout.getContext(), localNotificationEntry, localSmsDeleteConfirmRunnable, localSmsItemRefreshRunnable);
  }
}
