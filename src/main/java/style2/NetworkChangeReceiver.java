/*
 * Handles two kinds of broadcast. The auth-lost action is relayed as the .child action and shown
 * as a toast. Any other action first refreshes the router IP from the gateway. It then compares
 * the current Wi-Fi BSSID with the activity's deviceName. When they differ, including a switch to
 * or from no Wi-Fi, it stores the new value, broadcasts com.sydalia.network.change and shows a
 * toast.
 */
package style2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.RouterConfig;
import com.xl.in.xlgo.R;

import zallaVel.BatteryChecker;
import zallaVel.MetroMainAct;

final class NetworkChangeReceiver extends BroadcastReceiver {
   final Style2Act activity;

   NetworkChangeReceiver(Style2Act paramStyle2Act) {
     this.activity = paramStyle2Act;
   }

   public final void onReceive(Context paramContext, Intent paramIntent) {
     if (paramIntent.getAction().equals("com.sydalia.webserver.auth.lost")) {
       Intent localIntent = new Intent();
       localIntent.setAction("com.sydalia.webserver.auth.lost.child");
       this.activity.sendBroadcast(localIntent);
       Toast.makeText(this.activity, R.string.auth_lost, Toast.LENGTH_SHORT).show();
     } else {
       // A null gateway leaves RouterConfig's IP as it was.
       String str = AppUtils.getGatewayIp(this.activity);
       if (str != null) {
         RouterConfig.setIp(str);
       }
       str = AppUtils.getWifiBssid(this.activity);
       // bool becomes true on any change: null to a BSSID, one BSSID to another, or a BSSID to
       // null. A repeat of the stored value leaves it false, so nothing is broadcast.
       boolean bool = false;
       if (str != null) {
         if (this.activity.deviceName == null) {
           this.activity.deviceName = str;
           bool = true;
         } else if (!str.equals(this.activity.deviceName)) {
           this.activity.deviceName = str;
           bool = true;
         }
       } else if (this.activity.deviceName != null) {
         this.activity.deviceName = str;
         bool = true;
       }
 
       if (bool)
       {
         Intent localIntent = new Intent();
         localIntent.setAction("com.sydalia.network.change");
         this.activity.sendBroadcast(localIntent);
         this.activity.deviceName = str;
         Toast.makeText(this.activity, "Network changed", Toast.LENGTH_SHORT).show();
         // connectionState resets to 0 on every detected change.
         MetroMainAct.connectionState = 0;
       }
       
       SystemClock.uptimeMillis();
       long l = BatteryChecker.startTime;
     }
   }
}
