/*
 * Applies a loaded connection state on the UI thread, and only when success is true. A ready
 * network enables the spinner and the send button. A warning shows notRightWarningView. Otherwise
 * that view is hidden and networkWarningView is shown.
 */
package com.pages.other.layout;

final class UssdStateTask
    implements Runnable
{
    final USSDLayout owner;
    private final boolean success;

    UssdStateTask(USSDLayout ussdlayout, boolean flag)
    {	
		owner = ussdlayout;
		success = flag;
	}

	public final void run()
    {
        if(success)
            if(owner.netReady)
            {
                owner.selectSpinner.setEnabled(true);
                owner.sendButton.setEnabled(true);
            } else
            if(owner.netWarning)
            {
            	USSDLayout.showView(owner.notRightWarningView);
            } else
            {
            	USSDLayout.hideView(owner.notRightWarningView);
            	USSDLayout.showView(owner.networkWarningView);
            }
    }
}
