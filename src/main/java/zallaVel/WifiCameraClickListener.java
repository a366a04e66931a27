/*
 * Click handler for the Wi-Fi camera row, ending the CommonPrefrence page with that item as its
 * answer.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the wifi_camera ordinal as "CONTENT" with RESULT_OK.
 */
final class WifiCameraClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	WifiCameraClickListener(final CommonPrefrence activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		// The extra is the enum position, so it only matches while MetroItemType keeps its order.
		intent.putExtra("CONTENT", MetroItemType.wifi_camera.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
