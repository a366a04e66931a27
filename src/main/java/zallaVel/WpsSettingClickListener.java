/*
 * Click handler for the WPS setting row, which returns that page as the choice and closes the
 * CommonPrefrence page.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the wps_setting_page ordinal as "CONTENT" with RESULT_OK.
 */
final class WpsSettingClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	WpsSettingClickListener(final CommonPrefrence activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("CONTENT", MetroItemType.wps_setting_page.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		// finish follows setResult so the result is in place when the page closes.
		activity.finish();
	}
}
