/*
 * Click handler for the PIN row; one click records pin_page as the page's result and closes the
 * page.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the pin_page ordinal as "CONTENT" with RESULT_OK.
 */
final class PinSettingClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	PinSettingClickListener(final CommonPrefrence activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// A fresh Intent on each click, so it carries only this one extra.
		Intent intent = new Intent();
		intent.putExtra("CONTENT", MetroItemType.pin_page.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
