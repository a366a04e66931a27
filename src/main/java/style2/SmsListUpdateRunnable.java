/*
 * Runs on the UI thread with the loaded messages: replaces the list's items, redraws the list,
 * sets the header to the count, such as "4 notification(s)", and dismisses any open dialogs
 * through DialogHelper.
 */
package style2;

import com.sydalia.ui.DialogHelper;

import java.util.ArrayList;

final class SmsListUpdateRunnable
  implements Runnable
{
  final SmsListLoader task;
  private final ArrayList list;

  SmsListUpdateRunnable(SmsListLoader paramSmsListLoader, ArrayList paramArrayList)
  {
    this.task = paramSmsListLoader;
    this.list = paramArrayList;
  }

  public final void run()
  {
    // Clearing first means a reload replaces the old entries instead of appending to them.
    this.task.layout.notificationList.items.clear();
    int i = 0;
    while (i < this.list.size())
    {
      this.task.layout.notificationList.items.add((NotificationEntry)this.list.get(i));
      i++;
    }
    this.task.layout.notificationList.refresh();
    String str = String.valueOf(this.list.size());
    this.task.layout.headerView.setText(new StringBuilder(String.valueOf(str)).append(" notification(s)").toString());
    DialogHelper.dismissAll();
  }
}
