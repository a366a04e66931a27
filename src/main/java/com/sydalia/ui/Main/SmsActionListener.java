/*
 * Turns SMS list actions into launches of CommonActivity on the new-message page. The send action
 * passes a phone number under "number" and the delete action passes text under "message"; the add
 * action passes neither.
 */
package com.sydalia.ui.Main;

import android.content.Intent;

import com.pages.other.layout.MessageActionListener;

/**
 * Each action opens the new-SMS page with request code 204; the list stays open to reload on return.
 */
final class SmsActionListener implements MessageActionListener
{
	SmsActionListener(CommonActivity commonactivity)
	{
		activity = commonactivity;
	}

	@Override
	public void onAddMessage()
	{
		Intent intent = new Intent(activity.activity, CommonActivity.class);
		// The page is picked by ordinal, so it depends on MacroContent's declaration order.
		intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SMSLayoutNew.ordinal());
		activity.startActivityForResult(intent, 204);
	}

	@Override
	public void onSendMessage(String pn)
	{
		Intent intent = new Intent(activity.activity, CommonActivity.class);
		intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SMSLayoutNew.ordinal());
		intent.putExtra("number", pn);
		activity.startActivityForResult(intent, 204);
	}

	@Override
	public void onDeleteMessage(String dn)
	{
		Intent intent = new Intent(activity.activity, CommonActivity.class);
		intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_SMSLayoutNew.ordinal());
		intent.putExtra("message", dn);
		activity.startActivityForResult(intent, 204);
	}
	
	final CommonActivity activity;
}
