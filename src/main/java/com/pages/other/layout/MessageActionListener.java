/*
 * Actions the message screens ask their host to perform.
 */
package com.pages.other.layout;

public interface MessageActionListener {

	public void onAddMessage();

	public void onSendMessage(final String number);

	public void onDeleteMessage(final String message);
}
