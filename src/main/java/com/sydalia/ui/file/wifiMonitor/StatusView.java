/*
 * Contract for a view that shows transfer progress and status text, with a busy flag and its
 * Context.
 */
package com.sydalia.ui.file.wifiMonitor;

import android.content.Context;

public interface StatusView {
	boolean isBusy();
	void setProgress(int progress);
	void setProgressText(int progress, String text);
	void setStatusText(String status);
	Context getContext();
	
}
