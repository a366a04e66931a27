/*
 * Calls the host's hideMenu whenever the popup window is dismissed.
 */
package zallaVel;

import android.widget.PopupWindow;

final class MenuDismissListener implements PopupWindow.OnDismissListener
{
	final MetroMainAct host;

	MenuDismissListener(MetroMainAct metroMainAct)
	{
		host = metroMainAct;
	}

	@Override
	public final void onDismiss()
	{
		host.hideMenu();
	}
}
