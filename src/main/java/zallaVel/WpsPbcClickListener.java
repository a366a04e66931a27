/*
 * Returns the wps_pbc item to the screen that started CommonPrefrence: RESULT_OK with the enum's
 * ordinal in the CONTENT extra, then finish().
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class WpsPbcClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	WpsPbcClickListener(final CommonPrefrence wifi) {
		super();
		this.activity = wifi;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("CONTENT", MetroItemType.wps_pbc.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
