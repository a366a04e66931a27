/*
 * Wraps MessageLayout1.fetchMessages in a Runnable, so a thread can run it for the layout given at
 * construction.
 */
package com.pages.other.layout;

final class MessageRefreshTask implements Runnable
{
	final MessageLayout1 layout;
	
	MessageRefreshTask(MessageLayout1 layout)
	{
		this.layout = layout;
	}
	
	@Override
	public final void run()
	{
		MessageLayout1.fetchMessages(layout);
	}
}
