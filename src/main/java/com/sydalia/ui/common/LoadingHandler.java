/*
 * Handler that ignores the message contents and copies its owner's current progress into the
 * ClipDrawable level on the handler's thread.
 */
package com.sydalia.ui.common;

import android.os.Handler;
import android.os.Message;

final class LoadingHandler extends Handler
{
	final CustomClipLoading owner;
	
	LoadingHandler(CustomClipLoading owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) 
	{    				
        owner.clipDrawable.setLevel(owner.progress);
	}
}
