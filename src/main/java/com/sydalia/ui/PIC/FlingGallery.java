/*
 * Horizontal pager that shows one adapter item at a time from a ring of three GalleryPage slots:
 * the visible page, the page after it and the page before it. position is the adapter index on
 * screen and currentIndex is the slot that shows it. getPrevSlot and getNextSlot rotate through
 * slots 0–2, while getPrevIndex and getNextIndex step through adapter indices and return -1 or one
 * past the last index at the ends. Touch releases, D-pad keys and item removals go through settle
 * or snapTo. Those rotate currentIndex, reload the slots whose neighbour changed and start
 * slideAnimation toward the current slot. setAdapter must run first, because snapTo reads the
 * adapter directly.
 */
package com.sydalia.ui.PIC;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class FlingGallery extends FrameLayout {                  //horizontal view class
	private final int FLING_THRESHOLD = 120;                       //fling factors
	private final int SWIPE_DURATION = 250;
	private final int MAX_VELOCITY = 400;

	Adapter adapter;
	/**
	 * Added to the width in getViewOffset, so it shifts where the neighbour slots sit.
	 */
	int scrollOffset = 0;  //offset of the view
	int animDuration = 250;
	private boolean wrapAround = false;
	ImageSwitcher switcher;

	GalleryPage slots[];
	FlingAnimation slideAnimation;
	private GestureDetector gestureDetector;
	Interpolator interpolator;

	Context context;
	private boolean enabled;
	int direction;  //scroll direction
	/**
	 * Adapter index of the item on screen; getPosition hands it to ImageSwitcher.showZoom.
	 */
	private int position;
	long lastTime;
	boolean isDragging;
	boolean flingPending;
	float scrollProgress;
	/**
	 * Slot (0–2) holding the visible page; its next slot holds position+1 and its previous slot
	 * position-1.
	 */
	int currentIndex;
	/**
	 * Holds a slot number: the slot to reload after a rotation. nextIndex holds the adapter index
	 * that slot receives.
	 */
	private int prevIndex;
	private int nextIndex;
	/**
	 * Share of the width a page must be dragged before a release counts as a page change; see
	 * onTouchEvent.
	 */
	private float slideFraction = 0.5f;
	int width = 0;

	public FlingGallery(Context context) {
		this(context, null);
	}

	public FlingGallery(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlingGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The context is cast to ImageSwitcher, so this view works only inside that activity; any
		// other context throws ClassCastException here.
		this.switcher = (ImageSwitcher) context;
		this.context = context;
		this.isDragging = false;
		this.flingPending = false;
		this.scrollProgress = 0;
		this.lastTime = 0;
		this.direction = 0;
		this.position = 0;
		this.currentIndex = 0;
		this.prevIndex = 0;
		this.nextIndex = 0;
		this.enabled = true;
		this.adapter = null;

		this.slots = new GalleryPage[3];
		this.slots[0] = new GalleryPage(this, 0,  this);
		this.slots[1] = new GalleryPage(this, 1,  this);
		this.slots[2] = new GalleryPage(this, 2,  this);
		this.slideAnimation = new FlingAnimation(this);
		this.slideAnimation.setAnimationListener(new FlingAnimationListener(this));
		this.gestureDetector = new GestureDetector(new FlingGestureListener(this, (byte) 0));
		this.interpolator = AnimationUtils.loadInterpolator(this.context, android.R.anim.decelerate_interpolator);
	}

	public static int getStartIndex() {
		return 0;
	}

	/**
	 * Returns width + scrollOffset for relativeViewNumber's previous slot, its negation for the
	 * next slot, and 0 for the slot itself. Example: width 480, scrollOffset 0, relative slot 0:
	 * slot 2 gets 480, slot 1 gets -480 and slot 0 gets 0.
	 */
	int getViewOffset(int viewNumber, int relativeViewNumber) {   //horizontal offset of a slot relative to another slot
		int offset = this.width + this.scrollOffset;
		if (viewNumber != getPrevSlot(relativeViewNumber)) {
			if (viewNumber == getNextSlot(relativeViewNumber)) {
				offset *= -1;
			} else {
				offset = 0;
			}
		}
		return offset;
	}

	/**
	 * At index 0 this returns -1, meaning no page, or the last index when wrapAround is set.
	 */
	private int getPrevIndex(int i) {                   //get previous slot index in adapter
		int prevIndex = i - 1;
		if (prevIndex < 0) {
			prevIndex = -1;
			if (wrapAround) prevIndex = getLastIndex();
		}
		return prevIndex;
	}

	/**
	 * Past the end this returns lastIndex + 1, one beyond the list, or 0 with wrapAround. Example:
	 * with 5 items, i = 4 gives 5; with an empty adapter the last index is 0, so i = 0 gives 1.
	 */
	private int getNextIndex(int i) {                   //get next slot index in adapter
		int nextIndex = i + 1;                          //nextIndex need to considering if it is last page
		if (nextIndex > getLastIndex()) {
			nextIndex = getLastIndex() + 1;
			if (wrapAround) nextIndex = 0;
		}
		return nextIndex;
	}

	static int getPrevSlot(int i) {                      //get previous slot in 3 GalleryPages
		return i == 0 ? 2 : i - 1;
	}

	private int getCount() {
		return this.adapter == null ? 0 : this.adapter.getCount();
	}

	static int getNextSlot(int i) {                      //get next slot in 3 GalleryPages
		return i == 2 ? 0 : i + 1;
	}

	/**
	 * Re-arranges the ring after the item at increment has been removed. For 0, the old next slot
	 * becomes current, the old current slot is cleared and the old previous slot loads position+1.
	 * When increment equals the count (the last item went), the previous slot becomes current and
	 * position drops by one. Otherwise the ring rotates as for 0, but the old current slot loads
	 * position-1 instead of being cleared.
	 */
	final void snapTo(int increment) {
		if (increment == 0) {
			// With an empty list every slot loads -1, which resets it, and no animation runs.
			if (adapter.getCount() == 0) {      //nothing loaded
				for (int i = 0; i < 3; i++) {
					slots[i].loadAsync(-1);    //reset view
				}
				return;
			} else {
				int next = getNextSlot(currentIndex);
				prevIndex = getPrevSlot(currentIndex);
				nextIndex = getNextIndex(position);
				if (next != currentIndex) {
					slots[currentIndex].loadAsync(-1);
					currentIndex = next;
					slots[prevIndex].loadAsync(nextIndex);
					slots[currentIndex].focusContent();
					slideAnimation.animateToPage(currentIndex);
					startAnimation(slideAnimation);
				}
				return;
			}
		} else if (increment == adapter.getCount()) {
			int prev = getPrevSlot(currentIndex);
			position = getPrevIndex(position);
			prevIndex = getNextSlot(currentIndex);
			nextIndex = getPrevIndex(position);
			if (prev != currentIndex) {
				slots[currentIndex].loadAsync(-1);
				currentIndex = prev;
				slots[prevIndex].loadAsync(nextIndex);
				slots[currentIndex].focusContent();
				slideAnimation.animateToPage(currentIndex);
				startAnimation(slideAnimation);
			}
			return;
		} else {
			int next = getNextSlot(currentIndex);
			prevIndex = getPrevSlot(currentIndex);
			nextIndex = getNextIndex(position);
			if (next != currentIndex) {
				int current = currentIndex;
				currentIndex = next;
				slots[prevIndex].loadAsync(nextIndex);
				slots[currentIndex].focusContent();
				slots[current].loadAsync(getPrevIndex(position));
				slideAnimation.animateToPage(currentIndex);
				startAnimation(slideAnimation);
			}
			return;
		}
	}

	/**
	 * Slot 1 matches getNextSlot(0) and slot 2 matches getPrevSlot(0); each slot is then parked at
	 * scroll offset 0.
	 */
	public final void setAdapter(Adapter adapter2, int position) {
		this.adapter = adapter2;
		this.position = position;
		this.currentIndex = 0;                                 //the middle picture is loaded into slot 0, right&left after that
		this.slots[0].loadAsync(this.position);
		this.slots[1].loadAsync(getNextIndex(this.position));
		this.slots[2].loadAsync(getPrevIndex(this.position));
		this.slots[0].scrollPageTo(0, this.currentIndex);
		this.slots[1].scrollPageTo(0, this.currentIndex);
		this.slots[2].scrollPageTo(0, this.currentIndex);
		ImageSwitcher.reset();
	}

	/**
	 * When false, onTouchEvent neither handles nor consumes touches; keys still move pages.
	 */
	public final void setInputEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Returns 0 both for an empty adapter and for a single item.
	 */
	public final int getLastIndex() {                    //get the last item index in the adapter
		return getCount() == 0 ? 0 : getCount() - 1;
	}

	final void showPrevious() {
		this.direction = 1;
		settle();
	}

	final void showNext() {
		this.direction = -1;
		settle();
	}

	/**
	 * Commits a move in direction (1 back, -1 forward, 0 stay) when the bounds allow it. It then
	 * always animates to the current slot, so a short drag springs back. Only the slot that moves
	 * to the far side is reloaded, with the item beyond the new position, and direction is reset
	 * to 0 at the end.
	 */
	final void settle() {
		int current = this.currentIndex;
		this.isDragging = false;
		this.flingPending = false;
		// Moving back from index 0 or forward from the last index is ignored unless wrapAround is
		// set.
		if (this.direction > 0 && ((position > 0) || wrapAround)) {         //position>0
			current = getPrevSlot(this.currentIndex);
			this.position = getPrevIndex(this.position);
			// The old next slot becomes the new previous slot and gets position-1.
			this.prevIndex = getNextSlot(this.currentIndex);
			this.nextIndex = getPrevIndex(this.position);
		}
		if (this.direction < 0 && ((this.position < getLastIndex()) || this.wrapAround)) {  // position<lastindex
			current = getNextSlot(this.currentIndex);
			this.position = getNextIndex(this.position);
			// The old previous slot becomes the new next slot and gets position+1.
			this.prevIndex = getPrevSlot(this.currentIndex);
			this.nextIndex = getNextIndex(this.position);
		}
		if (current != this.currentIndex) {
			this.currentIndex = current;
			this.slots[this.prevIndex].loadAsync(this.nextIndex);
		}
		this.slots[this.currentIndex].focusContent();
		this.slideAnimation.animateToPage(this.currentIndex);
		startAnimation(this.slideAnimation);
		this.direction = 0;
	}

	/**
	 * Shows the gallery again after the item at index left the adapter's list.
	 */
	final void removeAt(int index) {
		snapTo(index);
	}

	public final int getPosition() {
		return this.position;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {                    //Fling gallery key event handler
		boolean result = true;
		switch (keyCode) {
			// 21 and 22 are KeyEvent.KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT; both are consumed,
			// and other keys go to FrameLayout.
			case 21:                                                         //slide left key
				showPrevious();
				break;
			case 22:                                                         //slide right key
				showNext();
				break;
			default:
				result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// width feeds getViewOffset and the release threshold in onTouchEvent, and it stays 0
		// until the first layout.
		this.width = right - left;
		if (changed) {
			this.slots[0].scrollPageTo(0, this.currentIndex);
			this.slots[1].scrollPageTo(0, this.currentIndex);
			this.slots[2].scrollPageTo(0, this.currentIndex);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean gestureEvent;
		if (this.enabled) {
			gestureEvent = this.gestureDetector.onTouchEvent(event);
			// Action 1 is MotionEvent.ACTION_UP, so only a release that ends a drag or fling
			// settles the pages.
			if (event.getAction() == 1 && (this.isDragging || this.flingPending)) {      //finger move  finger released
				// Example: width 480 and slideFraction 0.5 give slide 240 and target 240. An
				// offset at or below -240 goes back and one at or above 240 goes forward. In
				// between, direction keeps its value, and a direction of 0 makes settle spring
				// back.
				int slide = (int) (((float) this.width) * this.slideFraction);
				int target = this.width - slide;
				int pos = this.slots[this.currentIndex].getScrollOffset();
				if (pos <= target * -1) {
					this.direction=1;
				}
				if (pos >= target) {
					this.direction=-1;
				}
				settle();
			}
		} else {
			// Disabled touches reach neither the detector nor settle, and returning false leaves
			// them unconsumed.
			gestureEvent = false;
		}
		return gestureEvent;
	}
}
