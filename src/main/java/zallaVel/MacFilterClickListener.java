/*
 * Click handler that ends a CommonPrefrence page by choosing the MAC filter item.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the mac_filter_setting ordinal as "CONTENT" with RESULT_OK.
 */
final class MacFilterClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	MacFilterClickListener(final CommonPrefrence activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		// The value is the enum position, so reordering MetroItemType changes the number the
		// caller receives.
		intent.putExtra("CONTENT", MetroItemType.mac_filter_setting.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
