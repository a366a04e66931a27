/*
 * Runnable that dismisses a given popup window, used for delayed dismissal.
 */
package com.sydalia.ui;

import android.widget.PopupWindow;

final class DismissPopupRunnable implements Runnable {
	private final PopupWindow window;
	
	DismissPopupRunnable(PopupWindow w) {
		window = w;
	}
	
	@Override
	public final void run() {
		window.dismiss();
	}
}
