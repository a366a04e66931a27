/*
 * Click handler for the online update row: it picks fota and closes the CommonPrefrence page.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the fota ordinal as "CONTENT" with RESULT_OK.
 */
final class OnlineUpdateClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	OnlineUpdateClickListener(final CommonPrefrence activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("CONTENT", MetroItemType.fota.ordinal());
		// The result is set before finish because finish hands back whatever result the activity
		// holds at that moment.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
