/*
 * Click handler that closes the CommonPrefrence screen with RESULT_OK and a CONTENT extra holding
 * MetroItemType.http_share's ordinal, so the value shifts if that enum is reordered.
 */
package zallaVel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class HttpShareClickListener implements View.OnClickListener {
	final CommonPrefrence activity;

	HttpShareClickListener(final CommonPrefrence sett) {
		super();
		this.activity = sett;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("CONTENT", MetroItemType.http_share.ordinal());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
