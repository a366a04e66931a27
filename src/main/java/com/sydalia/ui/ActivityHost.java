/*
 * Contract for a host that supplies a context, a handler and status reports.
 */
package com.sydalia.ui;

import android.content.Context;
import android.os.Handler;

public interface ActivityHost {
	
	public Context getContext();
	
	public Handler getHandler();
	
	public void notifyStatus(boolean lost, String str);
}
