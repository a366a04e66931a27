/*
 * Negative button of the delete confirmation; it does nothing beyond the dialog's own dismissal,
 * so the message is kept.
 */
package style2;

import android.content.DialogInterface;

final class SmsDeleteCancelListener
  implements DialogInterface.OnClickListener
{
  final SmsDeleteConfirmRunnable dialogTask;

  SmsDeleteCancelListener(SmsDeleteConfirmRunnable paramSmsDeleteConfirmRunnable)
  {
    this.dialogTask = paramSmsDeleteConfirmRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
