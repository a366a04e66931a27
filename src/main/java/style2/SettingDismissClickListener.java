/*
 * Dialog button handler with no body: the button closes the dialog and nothing is changed on the
 * activity.
 */
package style2;

import android.content.DialogInterface;

final class SettingDismissClickListener implements DialogInterface.OnClickListener
{
   final Style2Act activity;

   SettingDismissClickListener(Style2Act paramStyle2Act)
   {
     this.activity = paramStyle2Act;
   }

   public final void onClick(DialogInterface paramDialogInterface, int paramInt)
   {
   }
}
