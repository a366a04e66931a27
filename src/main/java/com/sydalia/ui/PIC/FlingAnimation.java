/*
 * Slides the gallery's three slots from the current slot's scroll offset to the rest offset of a
 * target page. animateToPage records the start, target and distance, and takes the duration and
 * interpolator from the gallery. applyTransformation moves the slots by a fraction of the distance
 * on each frame. getTransformation snaps all slots to the target when the run ends, and stops
 * early while the user is dragging or a fling is pending.
 */
package com.sydalia.ui.PIC;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class FlingAnimation extends Animation
{
	private boolean running = false;
	private int currentPage = 0;
	private int startScroll = 0;
	private int targetScroll = 0;
	private int distance = 0;
	final FlingGallery gallery;

	public FlingAnimation(FlingGallery flingGallery)
	{
		gallery = flingGallery;
	}

	public final void animateToPage(int page)
	{
		if (currentPage != page) {
			if (running)
			{
				// If a new page is requested mid-run and this direction test matches, all three
				// slots are first snapped to the old target. The new run then starts from a
				// settled offset.
				boolean reverseDirection = page == FlingGallery.getPrevSlot(currentPage);
				if ((distance < 0) == reverseDirection) {
					gallery.slots[0].scrollPageTo(targetScroll, currentPage);
					gallery.slots[1].scrollPageTo(targetScroll, currentPage);
					gallery.slots[2].scrollPageTo(targetScroll, currentPage);
				}
			}
			currentPage = page;
		}

		startScroll = this.gallery.slots[currentPage].getScrollOffset();
		targetScroll = this.gallery.getViewOffset(currentPage, currentPage);
		// Example: a start offset of 120 and a target of 0 give a distance of -120, so halfway
		// through the run the slots sit at 60.
		distance = targetScroll - startScroll;
		setDuration(this.gallery.animDuration);
		setInterpolator(this.gallery.interpolator);
		running = true;
	}

	@Override
	protected final void applyTransformation(float normalizedTime, Transformation t) {
		if (normalizedTime > 1.0F) normalizedTime = 1.0F;
		int scrollOffset = startScroll + (int)(distance * normalizedTime);

		for (int i = 0; i < 3; i++) {
			// Skip the slot on the far side of the movement
			if ((distance > 0 && i != FlingGallery.getNextSlot(currentPage))
					|| (distance < 0 && i != FlingGallery.getPrevSlot(currentPage))) {
				gallery.slots[i].scrollPageTo(scrollOffset, currentPage);
			}
		}
	}

	public final boolean getTransformation(long currentTime, Transformation outTransformation) {
		boolean result = super.getTransformation(currentTime, outTransformation);
		if (!result)
		{
			gallery.slots[0].scrollPageTo(targetScroll, currentPage);
			gallery.slots[1].scrollPageTo(targetScroll, currentPage);
			gallery.slots[2].scrollPageTo(targetScroll, currentPage);
			running = false;
			result = false;
			return result;
		}
		// Returning false here ends the animation without the final snap, leaving the slots where
		// the drag put them.
		if ((gallery.isDragging) || (gallery.flingPending)) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}
}
