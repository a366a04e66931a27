/*
 * UI-thread step that calls PageUpdate.showInstallingDialog for the polled page when a download
 * moves on to install.
 */
package com.pages.other;

final class StartInstallRunnable implements Runnable {
	final StatePollTask task;
	
	StartInstallRunnable(final StatePollTask task){
		this.task=task;
	}
	
	public final void run() {
		PageUpdate.showInstallingDialog(task.page);
	}
	
}
