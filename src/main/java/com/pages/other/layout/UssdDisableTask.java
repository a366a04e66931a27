/*
 * UI-thread task that always disables the cancel button and then dismisses dialogs.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class UssdDisableTask
    implements Runnable
{
    final USSDLayout owner;

    UssdDisableTask(USSDLayout ussdlayout)
    {
		owner = ussdlayout;
	}

	public final void run()
    {
        owner.cancelButton.setEnabled(false);
        DialogHelper.dismissAll();
    }
}
