/*
 * Click handler for the Wi-Fi disk row: picks that item and closes the CommonPrefrence page.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the wifi_disk ordinal as "CONTENT" with RESULT_OK.
 */
final class WifiDiskClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	WifiDiskClickListener(final CommonPrefrence activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("CONTENT", MetroItemType.wifi_disk.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		// Closing right after setResult returns the chosen item to the caller at once.
		activity.finish();
	}
}
