/*
 * Closes every open dialog once an operator registration has ended without success.
 */
package com.pages.other.layout;

import com.sydalia.ui.DialogHelper;

final class SetOperatorDoneRunnable implements Runnable {

	final SetOperatorRunnable task;

	SetOperatorDoneRunnable(final SetOperatorRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		DialogHelper.dismissAll();
	}
}
