/*
 * Hides the menu for view ids 1 to 7, then passes every id to onMenuSelected.
 */
package zallaVel;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	
	final MetroMainAct activity;

	MenuClickListener(MetroMainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// For example, id 3 hides the menu, while ids 0 and 8 do not.
		if (id > 0 && id < 8) activity.hideMenu();

		activity.onMenuSelected(id);
	}
	
}
