/*
 * Opens the delete dialog for one message with two callbacks tied to the stored layout.
 * SmsMarkReadRunnable starts the layout's task with the message's index and type, and
 * SmsRefreshRunnable redraws the layout.
 */
package style2;

import android.content.Context;

final class SmsOpenRunnable
  implements Runnable
{
  private final Context context;
  private final NotificationEntry sms;
  private final NotifactionLayout layout;

  SmsOpenRunnable(Context paramContext, NotificationEntry paramNotificationEntry, NotifactionLayout paramNotifactionLayout)
  {
    this.context = paramContext;
    this.sms = paramNotificationEntry;
    this.layout = paramNotifactionLayout;
  }

  public final void run()
  {
    SmsMarkReadRunnable localSmsMarkReadRunnable = new SmsMarkReadRunnable(this, this.sms, this.context, this.layout);
    SmsRefreshRunnable localSmsRefreshRunnable = new SmsRefreshRunnable(this, this.layout);
    NotifactionLayout.showDeleteDialog(this.context, this.sms, localSmsMarkReadRunnable, localSmsRefreshRunnable);
  }
}
