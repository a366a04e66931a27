/*
 * Hooks FileDownloader calls during a download: cancel checks, file start, progress, failure
 * status, the finish count and a Context for strings.
 */
package com.sydalia.ui.file.wifiMonitor;

import android.content.Context;

public interface DownloadCallback {
	boolean isCancelled();
	void onFileStart(String fileName);
	void onProgress(int percentage, String textStatus);
	void onStatus(int status);
	void onFinished(int status, int count);
	Context getContext();
}
