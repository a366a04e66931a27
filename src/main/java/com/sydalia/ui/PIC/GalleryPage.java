/*
 * One of the gallery's slots. It owns a LinearLayout added to the parent frame, and scrolls that
 * layout horizontally to place the slot relative to the current page. loadAsync shows progress and
 * fills the slot on a PageLoaderThread, which passes view changes to this page's handler so they
 * are applied on the handler's thread.
 */
package com.sydalia.ui.PIC;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

final class GalleryPage
{
	FrameLayout frame;
	LinearLayout container;
	View view;
	Handler handler;
	private int index;
	private FrameLayout parent;
	final FlingGallery gallery;

	public GalleryPage(FlingGallery flingGallery, int slotIndex, FrameLayout parentLayout)
	{
		gallery = flingGallery;
		this.frame = null;
		this.container = null;
		this.view = null;
		this.handler = new GalleryPageHandler(this);
		this.index = slotIndex;
		this.parent = parentLayout;

		this.frame = new FrameLayout(flingGallery.context);
		this.frame.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

		this.container = new LinearLayout(flingGallery.context);
		this.container.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

		// Only the container joins the parent. The frame stays detached and serves as the blank
		// view for positions outside the adapter's range.
		this.parent.addView(this.container);
	}

	public final int getScrollOffset()
	{
		return this.container.getScrollX();
	}

	public final void loadAsync(int position)
	{
		// 0 is View.VISIBLE; the handler's message 2 later passes 8, which is View.GONE.
		this.gallery.switcher.showProgress(0);
		new PageLoaderThread(this, position).start();
	}

	public final void scrollPageTo(int offset, int page)
	{
		this.container.scrollTo(this.gallery.getViewOffset(this.index, page) + offset, 0);
	}

	public final void focusContent()
	{
		this.container.requestFocus();
	}
}
