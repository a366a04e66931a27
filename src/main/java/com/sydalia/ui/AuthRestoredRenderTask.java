/*
 * Runnable that refreshes the GL view's layers after the receiver's restored-branch handling.
 */
package com.sydalia.ui;

final class AuthRestoredRenderTask implements Runnable {
	final AuthStateReceiver receiver;
	
	AuthRestoredRenderTask(AuthStateReceiver parent) {
		receiver = parent;
	}
	
	@Override
	public final void run() {
		receiver.activity.glView.updateLayers();
	}
}
