package style2;

import android.content.DialogInterface;

final class SmsDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final SmsDeleteConfirmRunnable dialogTask;
  private final NotificationEntry sms;

  SmsDeleteConfirmListener(SmsDeleteConfirmRunnable paramSmsDeleteConfirmRunnable, NotificationEntry paramNotificationEntry)
  {
    this.dialogTask = paramSmsDeleteConfirmRunnable;
    this.sms = paramNotificationEntry;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Passes type then status to access$2600, the same order used elsewhere for number and page.
    NotifactionLayout.access$2600(this.dialogTask.listener.layout, this.sms.type, this.sms.status);
  }
}
