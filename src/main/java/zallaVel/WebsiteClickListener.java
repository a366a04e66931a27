/*
 * Opens a fixed account web address in an app that handles VIEW for it, started through the
 * activity's activity field.
 */
package zallaVel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {

	final MetroMainAct activity;

	WebsiteClickListener(MetroMainAct activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("https://account.portal.example"));
		intent.setAction(Intent.ACTION_VIEW);
		// NEW_TASK starts the viewer in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.activity.startActivity(intent);
	}

}
