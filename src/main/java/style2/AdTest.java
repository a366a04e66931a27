/*
 * A broadcast receiver that does nothing after boot. When the user unlocks the device, it gets the
 * notification manager, builds a view intent for a fixed web address and loads an asset bitmap. It
 * then scales that bitmap down so its longer side fits 64dp.
 */
package style2;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sydalia.ui.AppUtils;

public class AdTest extends BroadcastReceiver {

	public static boolean receiverActive = false;
	public static Object lock = new Object();
	public static Thread workerThread = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// getAction() is dereferenced directly, so the incoming intent must carry an action.
		if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
		{
			// Nothing to do after boot.
		}
		else if(intent.getAction().equals(Intent.ACTION_USER_PRESENT))
		{
			NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent toLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.apple.com/cn/"));
			Bitmap largebm = AppUtils.loadAssetBitmap(context, "res/common/apple.jpg");
			
			final int w = largebm.getWidth();
			final int h = largebm.getHeight();
			
			// src is the longer side; scaling only happens when it exceeds the 64dp target in
			// pixels.
			int 	src = w > h ? w:h;
			int		dest = AppUtils.dpToPx(context, 64);
			
			// Scale the image down so its longer side fits into 64dp
			if(src > dest)
			{
				if(w > h)
				{
					// Multiplying before dividing keeps integer precision, e.g. a 200x100 bitmap
					// with dest 128 becomes 128 by 128*100/200 = 64.
					Bitmap newbm = Bitmap.createScaledBitmap(largebm, dest, dest * h/w, false);
					// createScaledBitmap can hand back the source itself when the size is
					// unchanged, so the source is recycled only when a distinct bitmap was
					// returned.
					if(newbm != largebm)
						largebm.recycle();
				}
				else
				{
					Bitmap newbm = Bitmap.createScaledBitmap(largebm, dest * w/h, dest, false);
					if(newbm != largebm)
						largebm.recycle();
				}
			}
		}
	}
}
