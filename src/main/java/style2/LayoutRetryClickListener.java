package style2;

import android.content.DialogInterface;

/**
 * Dialog button handler; any button index routes to startRequest on the held layout.
 */
final class LayoutRetryClickListener implements DialogInterface.OnClickListener
{
   final StatisLayout6600 layout;

   LayoutRetryClickListener(StatisLayout6600 paramMetroStatisLayout6600)
   {
     this.layout = paramMetroStatisLayout6600;
   }

   public final void onClick(DialogInterface paramDialogInterface, int paramInt)
   {
     StatisLayout6600.startRequest(this.layout);
   }
}
