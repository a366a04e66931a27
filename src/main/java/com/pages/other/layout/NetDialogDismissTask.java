/*
 * Runnable that calls DialogHelper.dismissAll and nothing else; it never reads the owner layout.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class NetDialogDismissTask
    implements Runnable
{
    final NetOperationLayout owner;

    NetDialogDismissTask(NetOperationLayout noperationlayout)
    {
		owner = noperationlayout;
	}

	public final void run()
    {
        DialogHelper.dismissAll();
    }
}
