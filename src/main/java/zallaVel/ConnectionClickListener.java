/*
 * Clicked in a CommonPrefrence screen, it finishes that screen so the caller learns the connection
 * item was chosen.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the Connection ordinal as "CONTENT" with RESULT_OK.
 */
final class ConnectionClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	ConnectionClickListener(final CommonPrefrence activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		// The value is the enum's ordinal, so its position in MetroItemType decides the number.
		intent.putExtra("CONTENT", MetroItemType.Connection.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
