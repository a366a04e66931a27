/*
 * Selects menu entry 3 on any click, whichever view was clicked.
 */
package zallaVel;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	
	final MetroMainAct activity;

	TabClickListener(MetroMainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onMenuSelected(3);
	}
	
}
