/*
 * Dialog button handler with an empty body, so pressing the button only closes the dialog and the
 * held layout is never touched.
 */
package style2;

import android.content.DialogInterface;

final class LayoutNoopClickListener implements DialogInterface.OnClickListener
{
   final StatisLayout6600 layout;

   LayoutNoopClickListener(StatisLayout6600 paramMetroStatisLayout6600)
   {
     this.layout = paramMetroStatisLayout6600;
   }

   public final void onClick(DialogInterface paramDialogInterface, int paramInt)
   {
   }
}
