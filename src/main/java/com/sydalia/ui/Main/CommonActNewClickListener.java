/*
 * Click handler that closes the activity's plugin at most once, guarded by the activity's closed
 * flag, and then finishes the activity on every click.
 */
package com.sydalia.ui.Main;

import android.view.View;

final class CommonActNewClickListener implements android.view.View.OnClickListener
{
	CommonActNewClickListener(CommonActNew commonactnew)
	{
		activity = commonactnew;
	}

	@Override
	public final void onClick(View v)
	{
		if (!activity.closed)
		{
			activity.closePlugin();
			activity.closed = true;
		}
		activity.finish();
	}

	final CommonActNew activity;
}
