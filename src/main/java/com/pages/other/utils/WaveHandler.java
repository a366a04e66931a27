/*
 * Handler on the constructing thread's looper that drives a redraw loop. On message 0 it
 * invalidates the WaterWaveView2 and, while the view's running flag is set, posts message 0 again
 * through the view's animationHandler after 60 ms.
 */
package com.pages.other.utils;

import android.os.Handler;
import android.os.Message;

final class WaveHandler extends Handler {

	final WaterWaveView2 waveView;

	WaveHandler(WaterWaveView2 view) {
		super();
		this.waveView = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			this.waveView.invalidate();
			// Clearing running ends the loop once the pending message has been handled.
			if (waveView.running) {
				this.waveView.animationHandler.sendEmptyMessageDelayed(0, 60L);
			}
			break;
		}
		default: {
			break;
		}
		}
	}
}
