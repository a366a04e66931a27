/*
 * Reacts to auth broadcasts. On the lost action it relays a child broadcast, stops rendering,
 * shows the dialog and queues a layer refresh on the GL thread. Any other action is routed by the
 * Wi-Fi target check.
 */
package com.sydalia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AuthStateReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	AuthStateReceiver(MainActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		
		if (action.equals("com.sydalia.webserver.auth.lost")) {
			
			Intent childIntent = new Intent();
			childIntent.setAction("com.sydalia.webserver.auth.lost.child");
			activity.sendBroadcast(childIntent);
			
			activity.setRendering(false);
			activity.metroDialog.setVisible(true);
			
			// Sent through queueEvent so updateLayers runs on the GL thread, not on the broadcast
			// thread.
			activity.glView.queueEvent(new AuthLostRenderTask(this));
			
		} else {
			
	        // If the target Wi-Fi is connected, the dialog is only shown. Otherwise rendering
	        // stops, the dialog hides, layers refresh and the child broadcast is sent.
	        if(AppUtils.isWifiTargetConnected(context)) {
				activity.metroDialog.setVisible(true);
	        	
			} else {
				
				activity.setRendering(false);
				activity.metroDialog.setVisible(false);
					
				activity.glView.queueEvent(new AuthRestoredRenderTask(this));
        	
				Intent childIntent = new Intent();
				childIntent.setAction("com.sydalia.webserver.auth.lost.child");
				activity.sendBroadcast(childIntent);
				
	        }
        }
	}
}
