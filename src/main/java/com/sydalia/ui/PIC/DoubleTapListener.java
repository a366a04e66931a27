/*
 * Gesture listener that opens the ImageSwitcher's gallery on a double tap and consumes the event
 * by returning true.
 */
package com.sydalia.ui.PIC;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final ImageSwitcher owner;
	
	private DoubleTapListener(ImageSwitcher owner) {
		this.owner = owner;
	}
	
	/**
	 * The byte argument is not read; this constructor only forwards the owner.
	 */
	DoubleTapListener(ImageSwitcher owner, byte unused) {
		this(owner);
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		this.owner.showGallery();
		return true;
	}
}
