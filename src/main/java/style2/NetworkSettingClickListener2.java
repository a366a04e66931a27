/*
 * Any button of its dialog routes to the network settings item, by passing the ordinal of
 * MetroItemType.network_setting to the activity's handleMenuAction.
 */
package style2;

import android.content.DialogInterface;

import zallaVel.MetroItemType;

final class NetworkSettingClickListener2 implements DialogInterface.OnClickListener
{
   final Style2Act activity;

   NetworkSettingClickListener2(Style2Act paramStyle2Act)
   {
     this.activity = paramStyle2Act;
   }

   public final void onClick(DialogInterface paramDialogInterface, int paramInt)
   {
     this.activity.handleMenuAction(MetroItemType.network_setting.ordinal());
   }
}
