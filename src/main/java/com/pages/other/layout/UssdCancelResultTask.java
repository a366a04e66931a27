/*
 * Ends a cancel on the UI thread. Success disables the layout's cancel button, and dialogs are
 * dismissed in every case.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class UssdCancelResultTask
    implements Runnable
{
    final UssdCancelRequestTask owner;
    private final boolean success;

    UssdCancelResultTask(UssdCancelRequestTask ussdcancelrequesttask, boolean flag)
    {
        owner = ussdcancelrequesttask;
        success = flag;
    }

    public final void run()
    {
        if(success)
            owner.owner.cancelButton.setEnabled(false);
        DialogHelper.dismissAll();
    }
}
