/*
 * Finishes the CommonPrefrence screen with RESULT_OK and puts MetroItemType.quick_my_smartfren's
 * ordinal under CONTENT for the caller's result handling.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class QuickSmartfrenClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	QuickSmartfrenClickListener(final CommonPrefrence quick) {
		super();
		this.activity = quick;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("CONTENT", MetroItemType.quick_my_smartfren.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
