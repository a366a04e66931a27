package style2;

import android.content.Context;

final class SmsMarkReadRunnable
  implements Runnable
{
  final SmsOpenRunnable opener;
  private final NotificationEntry sms;
  private final Context context;
  private final NotifactionLayout layout;

  SmsMarkReadRunnable(SmsOpenRunnable paramSmsOpenRunnable, NotificationEntry paramNotificationEntry, Context paramContext, NotifactionLayout paramNotifactionLayout)
  {
    this.opener = paramSmsOpenRunnable;
    this.sms = paramNotificationEntry;
    this.context = paramContext;
    this.layout = paramNotifactionLayout;
  }

  public final void run()
  {
    // Passes the number on the page, then the page, with the context and layout stored at creation.
    NotifactionLayout.startTask(sms.index, sms.type, context, layout);
  }
}
