/*
 * Applies a page loader's results on this handler's thread. Message what 0 removes the given old
 * view from the container, 1 attaches page.view at full size, and 2 hides the switcher's progress
 * indicator.
 */
package com.sydalia.ui.PIC;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

final class GalleryPageHandler extends Handler {
	final GalleryPage page;

	GalleryPageHandler(GalleryPage galleryPage) {
		page = galleryPage;
	}

	public final void handleMessage(Message message) {
		ViewParent parent;
		switch (message.what) {
		case 0:
			page.container.removeView((View) message.obj);
			break;
		case 1:
			// A view may have only one parent, so it is detached from any previous parent first;
			// otherwise addView would throw.
			parent = page.view.getParent();
			if ((parent != null) && ((parent instanceof ViewGroup))) {
				((ViewGroup) parent).removeView(page.view);
			}
			page.container.addView(page.view, new LinearLayout.LayoutParams(-1, -1));
			break;
		case 2:
			page.gallery.switcher.showProgress(8);
		}
	}
}
