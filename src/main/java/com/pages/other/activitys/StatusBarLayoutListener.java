/*
 * Global layout listener that measures the window once and stores the results in ScreenInsets. The
 * visible frame's top is the status bar height, the content view's top minus that is the content
 * offset, and the decor height minus the frame bottom is the bottom inset. If no height was stored
 * before, it calls onLayoutChanged, then unregisters itself.
 */
package com.pages.other.activitys;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

final class StatusBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ActivityOriginal original;
	
	private final View decorView;
	private final ViewTreeObserver viewObserver;

	StatusBarLayoutListener(final ActivityOriginal original, final View decorView,
			final ViewTreeObserver viewObserver) {
		this.original = original;
		this.decorView = decorView;
		this.viewObserver = viewObserver;
	}

	public final void onGlobalLayout() {
		Rect r = new Rect();
		decorView.getWindowVisibleDisplayFrame(r);
		int statusHeight = r.top;
		int offset = decorView.findViewById(android.R.id.content).getTop() - statusHeight;
		// Negative offsets are clamped: a content top of 0 under a 24-pixel frame top gives 0, not
		// -24.
		if (offset < 0) {
			offset = 0;
		}
		int bottomBarHeight = decorView.getHeight() - r.bottom;
		int oldStatusBarHeight = ScreenInsets.statusBarHeight;
		ScreenInsets.statusBarHeight = statusHeight;
		ScreenInsets.contentOffset = offset;
		ScreenInsets.bottomInset = bottomBarHeight;
		// Only a change from the unmeasured 0 triggers onLayoutChanged.
		if (oldStatusBarHeight == 0) {
			this.original.onLayoutChanged();
		}
		// The observer taken in onCreate is merged into the window's once the view is attached, so
		// the listener is removed from the decor view's current one.
		ViewTreeObserver observer = decorView.getViewTreeObserver();
		if (observer.isAlive()) {
			// removeGlobalOnLayoutListener is the older name for the same removal, for releases
			// before API 16.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				observer.removeOnGlobalLayoutListener(this);
			} else {
				observer.removeGlobalOnLayoutListener(this);
			}
		}
	}
}
