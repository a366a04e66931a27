/*
 * Drives a WaterWaveView animation: each what-0 message redraws the view and, while waving is set,
 * schedules the next one 60 ms later through refreshHandler. Clearing waving stops the chain.
 */
package zallaVel;

import android.os.Handler;
import android.os.Message;

final class WaveHandler extends Handler {
	final WaterWaveView view;

	WaveHandler(final WaterWaveView ctx) {
		super();
		this.view = ctx;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			view.invalidate();
			if(view.waving) {
				view.refreshHandler.sendEmptyMessageDelayed(0, 60);
			}
		}
	}
}
