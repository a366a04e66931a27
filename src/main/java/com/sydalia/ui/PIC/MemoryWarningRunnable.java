/*
 * Shows a short toast with the memory_not_enough string, using the ImageSwitcher as context; all
 * the work happens in run.
 */
package com.sydalia.ui.PIC;

import android.widget.Toast;

import com.xl.in.xlgo.R;

final class MemoryWarningRunnable implements Runnable {
	final ImageSwitcher owner;
	
	MemoryWarningRunnable(ImageSwitcher owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Toast.makeText(owner, R.string.memory_not_enough, Toast.LENGTH_SHORT).show();
	}
}
