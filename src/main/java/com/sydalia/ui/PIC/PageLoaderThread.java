package com.sydalia.ui.PIC;

import android.os.Message;

final class PageLoaderThread extends Thread
{
	final GalleryPage page;
	private final int position;

	PageLoaderThread(GalleryPage galleryPage, int position)
	{
		this.page = galleryPage;
		this.position = position;
	}

	/**
	 * Messages go out in the order remove, add, done. The handler runs them in that order, so
	 * progress hides only after the new view is attached.
	 */
	public final void run()
	{
		if (this.page.view != null)
		{
			Message removeMessage = new Message();
			removeMessage.what = 0;
			removeMessage.obj = this.page.view;
			this.page.handler.sendMessage(removeMessage);
		}
		if (this.page.gallery.adapter != null)
		{
			int pos = this.position;
			// Positions outside the start..last range get the empty frame.
			if ((pos < FlingGallery.getStartIndex()) || (this.position > this.page.gallery.getLastIndex())) {
				this.page.view = this.page.frame;
			} else {
				// No convert view is passed, since the old view may still be attached. Note that the adapter's
				// getView runs on this background thread.
				this.page.view = this.page.gallery.adapter.getView(this.position, null, this.page.container);
			}
		}
		if (this.page.view != null)
		{
			Message addMessage = new Message();
			addMessage.what = 1;
			this.page.handler.sendMessage(addMessage);
		}
		Message doneMessage = new Message();
		doneMessage.what = 2;
		this.page.handler.sendMessage(doneMessage);
	}
}
