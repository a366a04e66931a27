/*
 * Runnable posted to the UI thread that shows a short toast saying the upload device is not ready.
 */
package com.sydalia.ui;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class DeviceNotOkToast implements Runnable {
	final UploadWorker worker;
	
	DeviceNotOkToast(UploadWorker parent) {
		worker = parent;
	}
	
	@Override
	public void run() {
		Toast.makeText(worker.activity, R.string.tip_upload_device_not_ok, Toast.LENGTH_SHORT).show();
	}
}
