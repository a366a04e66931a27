/*
 * Click handler for the quick setting row, which answers the CommonPrefrence page's caller and
 * closes the page.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the quick_setting ordinal as "CONTENT" with RESULT_OK.
 */
final class QuickSettingClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	QuickSettingClickListener(final CommonPrefrence activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("CONTENT", MetroItemType.quick_setting.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		// finish comes last so that the result set just above is the one the caller gets.
		activity.finish();
	}
}
