/*
 * Runnable that asks the receiver's activity GL view to update its layers.
 */
package com.sydalia.ui;

final class AuthLostRenderTask implements Runnable {
	final AuthStateReceiver receiver;
	
	AuthLostRenderTask(AuthStateReceiver parent) {
		receiver = parent;
	}
	
	@Override
	public final void run() {
		receiver.activity.glView.updateLayers();
	}
}
