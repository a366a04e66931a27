/*
 * Positive button of the delete confirmation. It reaches the notification layout through the
 * confirm runnable and its item listener, then starts the list task with the message's index and
 * type.
 */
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
    // Passes the message's number on its page, then the page.
    NotifactionLayout.startListTask(this.dialogTask.listener.layout, this.sms.index, this.sms.type);
  }
}
