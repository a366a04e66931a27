/*
 * When the dialog appears, passes the show event to the activity's menu content through onShown;
 * the dialog argument is not used.
 */
package style2;

import android.content.DialogInterface;

final class DialogShowListener implements DialogInterface.OnShowListener
{
   final Style2Act activity;

   DialogShowListener(Style2Act paramStyle2Act)
   {
     this.activity = paramStyle2Act;
   }

   public final void onShow(DialogInterface paramDialogInterface)
   {
     this.activity.menu.content.onShown();
   }
}
