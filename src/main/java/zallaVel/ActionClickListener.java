/*
 * Forwards each click to MetroMainAct.showMenu, passing the held activity and the clicked view.
 */
package zallaVel;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	
	final MetroMainAct activity;

	ActionClickListener(MetroMainAct activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		MetroMainAct.showMenu(activity, v);
	}

}
