/*
 * UI-thread task posted after each USSD send. Its run does nothing.
 */
package com.pages.other.layout;

final class UssdSendNoopTask
    implements Runnable
{
    final UssdSendRequestTask owner;

    UssdSendNoopTask(UssdSendRequestTask ussdsendrequesttask)
    {
		owner = ussdsendrequesttask;
	}

	public final void run()
    {
    }
}
