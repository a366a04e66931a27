/*
 * Shows a loaded stkRoam on the UI thread. On success it checks 102 for 0 and 101 for 2, and
 * leaves the group as it is for any other value. It always clears initialized and dismisses
 * dialogs.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class RoamSwitchResultTask
    implements Runnable
{
    final RoamLayout owner;
    private final boolean success;

    RoamSwitchResultTask(RoamLayout roamlayout, boolean flag)
    {
		owner = roamlayout;
		success = flag;
	}

	public final void run()
    {
        if(success)
            if(owner.stkRoam == 0)
                owner.radioGroup.check(102);
            else
            if(owner.stkRoam == 2)
                owner.radioGroup.check(101);
        owner.initialized = false;
        DialogHelper.dismissAll();
    }
}
