/*
 * Opens the delete dialog for one message with only a context and no layout, so neither a confirm
 * action nor a refresh callback is passed.
 */
package style2;

import android.content.Context;

final class SmsOpenNoUiRunnable
  implements Runnable
{
  private final Context context;
  private final NotificationEntry sms;

  SmsOpenNoUiRunnable(Context paramContext, NotificationEntry paramNotificationEntry)
  {
    this.context = paramContext;
    this.sms = paramNotificationEntry;
  }

  public final void run()
  {
    NotifactionLayout.showDeleteDialog(this.context, this.sms, null, null);
  }
}
