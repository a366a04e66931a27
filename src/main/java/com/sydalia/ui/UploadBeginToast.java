/*
 * Runnable posted to the UI thread that shows a short toast announcing that an upload has begun.
 */
package com.sydalia.ui;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class UploadBeginToast implements Runnable {
	final UploadWorker worker;
	
	UploadBeginToast(UploadWorker parent) {
		worker = parent;
	}
	
	@Override
	public void run() {
		Toast.makeText(worker.activity, R.string.tip_upload_begin, Toast.LENGTH_SHORT).show();
	}
}
