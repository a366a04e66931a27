/*
 * Builds and shows the confirm-delete dialog in the layout's context. The confirm button starts
 * deletion through SmsDeleteConfirmListener, and the cancel button does nothing. The item click
 * listener hands this runnable to showDeleteDialog.
 */
package style2;

import android.app.AlertDialog;

import com.xl.in.xlgo.R;

final class SmsDeleteConfirmRunnable
  implements Runnable
{
  final NotifactionItemClickListener listener;
  private final NotificationEntry sms;

  SmsDeleteConfirmRunnable(NotifactionItemClickListener paramNotifactionItemClickListener, NotificationEntry paramNotificationEntry)
  {
    this.listener = paramNotifactionItemClickListener;
    this.sms = paramNotificationEntry;
  }

  public final void run()
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.listener.layout.getContext());
    String str = this.listener.layout.getContext().getString(R.string.confirm_delete);
    // The confirm label is resolved to a string, while cancel passes its resource id; the builder
    // accepts both forms.
    AlertDialog localAlertDialog = localBuilder.setMessage(str).setPositiveButton(this.listener.layout.getContext().getString(R.string.confirm), new SmsDeleteConfirmListener(this, this.sms)).setNegativeButton(R.string.cancel, new SmsDeleteCancelListener(this)).create();
    localAlertDialog.show();
  }
}
