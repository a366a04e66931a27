/*
 * Turns touch gestures into FlingGallery state. A down cancels the slide and marks a drag; move
 * events drag all three slots with the finger, capped by speed and by one page width. A fast,
 * mostly horizontal fling calls showPrevious or showNext, and a double tap opens the switcher's
 * zoom view.
 */
package com.sydalia.ui.PIC;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final FlingGallery gallery;

	private FlingGestureListener(FlingGallery flingGallery) {
		gallery = flingGallery;
	}

	FlingGestureListener(FlingGallery flingGallery, byte marker) {
		this(flingGallery);
	}

	public final boolean onSingleTapUp(MotionEvent e) {
		gallery.isDragging = true;
		return false;
	}

	public final void onLongPress(MotionEvent e) {
		gallery.isDragging = true;
		gallery.settle();
	}

	public final boolean onDown(MotionEvent e) {
		gallery.slideAnimation.cancel();
		gallery.isDragging = true;
		return true;
	}

	public final boolean onDoubleTap(MotionEvent e) {
		gallery.switcher.showZoom();
		return true;
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Action 2 is ACTION_MOVE, so only move events drag the slots.
		if (e2.getAction() == 2) {
			if (!gallery.flingPending) {
				gallery.slideAnimation.cancel();
				gallery.flingPending = true;
				gallery.isDragging = true;

				gallery.lastTime = System.currentTimeMillis();
				gallery.scrollProgress = gallery.slots[gallery.currentIndex].getScrollOffset();
			}
			// Caps the drag at the speed of a full-page slide. A width of 480 with animDuration
			// 250 gives 1920 px per second, so 100 ms into a drag at most 192 px of finger travel
			// counts.
			float maxScroll = gallery.width / (gallery.animDuration / 1000.0F) * ((float)(System.currentTimeMillis() - gallery.lastTime) / 1000.0F);
			float scroll = e1.getX() - e2.getX();
			if (scroll < maxScroll * -1.0F) scroll = maxScroll * -1.0F;
			if (scroll > maxScroll) scroll = maxScroll;
			int newScroll = Math.round(gallery.scrollProgress + scroll);
			if (newScroll >= gallery.width) newScroll = gallery.width;
			if (newScroll <= gallery.width * -1) newScroll = gallery.width * -1;
			gallery.slots[0].scrollPageTo(newScroll, gallery.currentIndex);
			gallery.slots[1].scrollPageTo(newScroll, gallery.currentIndex);
			gallery.slots[2].scrollPageTo(newScroll, gallery.currentIndex);
		}
		return false;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings with more than 250 px of vertical travel are ignored. A rightward fling shows the
		// previous page and a leftward one the next; each needs over 120 px of travel and over 400
		// px per second.
		if (Math.abs(e1.getY() - e2.getY()) <= 250.0F) {
			if (e2.getX() - e1.getX() > 120.0F && Math.abs(velocityX) > 400.0F)
				gallery.showPrevious();
			if (e1.getX() - e2.getX() > 120.0F && Math.abs(velocityX) > 400.0F)
				gallery.showNext();
		}

		return false;
	}
}
